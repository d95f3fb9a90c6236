package com.eldero.android.product.component.article;

import android.text.TextUtils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;
import java.util.Random;

public class ArticleModel {
    /**
     * Starts as an empty InfoBean so getContent can read it before any request; requestArticle
     * replaces it with the bean being loaded.
     */
    private InfoBean mInfoEntity = new InfoBean();

    /**
     * Only builds the request; the caller must execute it, and the bean kept here decides the
     * layout later chosen by getContent.
     */
    public GetRequest requestArticle(InfoBean mInfoEntity) { //发起内容请求
        this.mInfoEntity = mInfoEntity;
        String infoId = this.mInfoEntity.getInfoId();

        // One timestamp feeds both uniquecode and tokenuuid, so the two values match: if getTime()
        // is 1000, uniquecode is "1000" and tokenuuid is the MD5 of "1000", then the constant
        // string, then the uuid.
        java.util.Date currentTime = new java.util.Date();
        String uuidStr = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/infocontent.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid",uuidStr)
                .addParam("uniquecode",currentTime.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(currentTime.getTime()+"YOUR_TOKEN_SALT"+uuidStr))
                .addParam("resourceid","")
                .addParam("titleid",infoId);
    }

    /**
     * Returns the whole page as one string; content is inserted as given inside a paragraph, so it
     * can carry its own markup such as the img tags the closing script wires up.
     */
    public String getContent(String content, ArticleEntity articleEntity) {

        //处理页面显示在不同的模板上
        String infoType = mInfoEntity.getInfoType();
        // A missing or empty type uses layout "1"; any other unknown value, such as "7", falls
        // through to the last branch instead.
        if (infoType == null || "".equals(infoType)) {
            infoType = "1";
        }
        String cssPath = "file:///android_asset/fonts/fzltzh.ttf";
        String share = getShareInfo(articleEntity);
        String mainTitle = escapeHtml(articleEntity.getTitle());
        String source = escapeHtml(articleEntity.getSource());
        // The time is read as epoch milliseconds in decimal text; a non-numeric value makes
        // Long.parseLong throw NumberFormatException, while null or empty just leaves the time
        // blank.
        String time = articleEntity.getTime();
        if (time != null && !"".equals(time)) {
            time = TimeUtils.formatDate2(Long.parseLong(time));
        } else {
            time = "";
        }
        String allHtml = "";
        // Opens the head element; it is closed at the end of zoomstyle, so header, script and
        // style must be joined in this order.
        String header = "<!DOCTYPE  html><head><meta name='viewport' content='width=device-width, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes??target-densitydpi= device-width'>"
                + "<meta charset=\"utf-8\">";
        // doZoom and doColor look elements up by the ids zoom, par, title and time, and every
        // layout below emits all four, so any new layout must keep them for these functions to
        // work.
        String zoomjs = "<script type=\"text/javascript\">function doZoom(fontSize, lineHeight){ " +
                "var divNode = document.getElementById('zoom');" +
                "divNode.style.fontSize=fontSize;" +
                "divNode.style.lineHeight=lineHeight;}" +
                "function doColor(bgColorStr, txtColorStr) {" +
                  "var par = document.getElementById('par');" +
                      "par.style.backgroundColor = bgColorStr;" +
                    "var divNode = document.getElementById('zoom');" +
                    "var title = document.getElementById('title');" +
                    "var time = document.getElementById('time');" +
                    "divNode.style.color = txtColorStr;" +
                    "title.style.color = txtColorStr;" +
                    "time.style.color = txtColorStr;}" +
                "</script>";
        // The body font is declared through @font-face pointing at the bundled asset path in
        // cssPath.
        String zoomstyle = "<style type=\"text/css\">"
                + "body {padding:0px;margin: 0px;font-family: KannadaSangamMN;font-color: #333333;word-wrap: break-word;overflow: auto;"
                + "background: #FFFFFF; text-indent: 0em;}"
                + "@font-face {       "
                + "font-family: KannadaSangamMN;      "
                + "src:url(" + cssPath + ");  "
                + "}"
                + "img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}"
                + "a {text-decoration: none;}"
                + "* {-webkit-tap-highlight-color: rgba(0,0,0,0);}"
                + "</style></head>";
        // Produces header, then zoomjs, then zoomstyle; the style block must come last because it
        // closes the head.
        StringBuilder mioc_article_builder = new StringBuilder();
        mioc_article_builder.append("").append(header);
        String mioc_article_string = mioc_article_builder.toString();
        mioc_article_string += zoomjs;
        mioc_article_string += zoomstyle;
        // Layout 1 puts a coloured bar beside the title and time, with the date and source side by
        // side.
        if ("1".equals(infoType)) {
            if (source == null || "".equals(source)) {
                source = "";
            }
            allHtml += mioc_article_string + "<body id=\"par\"><br>"
                    + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + BaseConfig.COLOR_ONE + "\">"
                    + "</td><td valign=\"middle\"><div id='title' style=\"padding-left:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE
                    + ";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold;line-height:34px;\">" + mainTitle + "</div>"
                    + "</td></tr><tr><td width=\"4\"></td>"
                    + "<td valign=\"middle\"><div id='time' style=\"padding:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;\">" + time + "&nbsp&nbsp" + source + "</div>"
                    + "</td></tr></table>"
                    + "<div id='zoom' style='color: #333333;position: relative;line-height:27px;width: inherit;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'>"
                    + "<p>"
                    + content
                    + "</p> "
                    + "</div>"
                    + "</body></html>";
        } else if ("2".equals(infoType)) {
            // Layout 2 shows the source in a coloured label, so an empty source falls back to the
            // HTML-encoded resource name of the stored bean.
            if (source == null || "".equals(source)) {
                source = escapeHtml(mInfoEntity.getResName());
            }
            allHtml += mioc_article_string + "<body id=\"par\">"
                    + "<table width='100%' border='0' cellspacing='0' cellpadding='1' height='4' bgcolor='" + BaseConfig.COLOR_TWO + "'>"
                    + "<tr><td bgcolor='" + BaseConfig.COLOR_TWO + "'></td></tr></table>"
                    + "<div style='background-color:" + BaseConfig.COLOR_TWO + ";position:absolute; left:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; width:inherit; height:30px'>"
                    + "<font style='padding:5px 10px; text-align:center;line-height:27px;font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";' color='#fff'>" + source + "</font></div>"
                    + "<div style='position:absolute; right:16px;top:0px ;width:inherit;height:30px'>"
                    + "<font id='time' align='right' style='line-height:27px;font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;'>" + time + "</font></div>"
                    + "<div id='title' align='left' style='color: #333333;font-weight:bold;line-height:34px;font-size: "
                    + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + "; padding-right: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";top:45px; position: relative;  width: inherit;'>"
                    + mainTitle + "</div>"
                    + "<div id='zoom' style='color: #333333;line-height:27px;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";top:45px; position: relative;  width: inherit;'>"
                    + "<p>" + content + "</p>"
                    + "</div></body></html>";
        } else if ("3".equals(infoType)) {
            // nextInt(5) gives 0 to 4, so COLOR_THREE needs at least five entries; each render may
            // pick a different banner colour.
            int which = new Random().nextInt(5);
            if (source == null || "".equals(source)) {
                source = "";
            }
            allHtml += mioc_article_string + "<body id=\"par\">"
                    + "<div  style='background-color:" + BaseConfig.COLOR_THREE[which] + ";padding-top:35px;padding-bottom:30px;padding-left:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";color:white'>"
                    + "<div id='title' style='font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";font-weight:bold;line-height:34px;'>" + mainTitle + "</div>"
                    + "<div><span id='time' style='font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color:white;'>" + time + "</span>"
                    + "<span>&nbsp;&nbsp;&nbsp;&nbsp;</span><span style='font-size:" + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color:white;'>" + source + "</span>"
                    + "</div></div><div id='zoom' style='line-height:27px;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";position: relative;width: inherit;'>"
                    + "<p style='text-align:justify;text-justify:inter-ideograph;'>" + content + "</p></div>"
                    + "</body></html>";
        } else {
            // Fallback layout: like layout 1 but without the fixed title line height, and with a
            // divider image from the assets between the header and the body.
            allHtml += mioc_article_string + "<body id=\"par\"><br>"
                    + "<table width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">"
                    + "<tr><td width=\"4\" valign=\"middle\" bgcolor=\"" + BaseConfig.COLOR_ONE + "\"></td>"
                    + "<td valign=\"middle\"><div id='title' style=\"padding-left:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";padding-right:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: "
                    + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold;\">" + mainTitle + "</div></td></tr>"
                    + "<tr><td width=\"4\"></td><td valign=\"middle\"><div id='time' style=\"padding:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";font-size: " + BaseConfig.GOL_ARTICAL_DATE_FONTSIZE + ";color: #808080;\">" + time + "&nbsp&nbsp" + source + "</div>"
                    + "</td></tr></table>"
                    + "<center style='padding-right: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + ";'><input style=\"width:100%; outline: none;BORDER-BOTTOM: 0px; BORDER-LEFT: 0px;" +
                    "BORDER-TOP: 0px; BORDER-RIGHT: 0px\" type=\"image\" src=\"file:///android_asset/images/line.png\" /></center>"
                    + "<div id='zoom' style='color: #333333;position: relative;width: inherit"
                    + ";font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; padding-right:"
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: "
                    + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'>"
                    + "<p>" + content + "</p></div>"
                    + "</body></html>";
        }

        String allStr = allHtml;
        allStr += "<script type=\"text/javascript\">" +
                "var picBrowseNeed = '" + escapeJsString(share) + "';" +
                "var list = '';" +
                "var images = document.getElementsByTagName(\"img\");" +
                "for (var k = 0; k < images.length; k++)" +
                "{" +
                "list = list + images[k].src+';';" +
                "}" +
                "c();" +
                "function c()" +
                "{" +
                "for (var j = 0; j < images.length; j++)" +
                "{" +
                "images[j].onclick = function test() " +
                "{" +
                "document.location = 'js://webview?arg1='+list+'&arg2='+this.src+'&arg3='+picBrowseNeed;" +
                "}" +
                "}" +
                "}" +
                "</script>";

        return allStr;
    }
    /**
     * Passes null through unchanged; otherwise TextUtils.htmlEncode replaces characters such as <,
     * >, & and quotes with entities.
     */
    private static String escapeHtml(String s) {
        return s == null ? null : TextUtils.htmlEncode(s);
    }

    private static String escapeJsString(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\'':
                    sb.append("\\'");
                    break;
                case '"':
                    sb.append("\\\"");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == 0x2028 || c == 0x2029) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /**
     * Joins the subtitle and the raw title with ';': subtext "Intro" and title "News" give
     * "Intro;News".
     */
    private String getShareInfo(ArticleEntity articleEntity) {
        StringBuffer shareBuilder = new StringBuffer();
        String mainTitle = articleEntity.getTitle();
        return shareBuilder.append(articleEntity.getTitleSubText())
                .append(";")
                .append(mainTitle).toString();
    }
}
