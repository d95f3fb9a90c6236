package com.eldero.android.product.component.singleinfo;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.config.BaseConfig;

import java.util.Date;

/**
 * 专门管理 资讯详情请求的model层
 */
class SingleInfoModel {

    /**
     * 请求资讯详情
     */
    public GetRequest requestArticle(String resourceid) {
        Date date = new Date();
        String uuid = BaseConfig.getUUID();
        // titleid is sent empty, so only resourceid varies between calls.
        return HttpUtils.get("interfaces/infocontent.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", date.getTime()+"")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(date.getTime()+"YOUR_TOKEN_SALT"+uuid))
                .addParam("resourceid",resourceid)
                .addParam("titleid","");
    }

    /**
     * content is inserted unescaped so its markup renders, while the title is escaped; entity must
     * be non-null because getTitle and getTitleSubText are called on it.
     */
    public String getContent(String content, ArticleEntity entity) {

        StringBuffer sb = new StringBuffer();
        sb.append("");
        String shareInfo = getShareInfo(entity);
        String artiContent;
        String title = entity.getTitle();
        sb.append("<!DOCTYPE  html>");
        sb.append("<head>");
        sb.append("<meta name='viewport' content='width=device-width," +
                "initial-scale=1, minimum-scale=1.0, maximum-scale=1.0, user-scalable=yes'>");
        sb.append("<meta charset=\"utf-8\">");
        sb.append("<script type=\"text/javascript\">");

        // doZoom is defined here but not called in the page; it sets the font size and line height
        // of the div with id 'zoom' below.
        sb.append("function doZoom(fontSize, lineHeight){ "
                + "var divNode = document.getElementById('zoom');" + "divNode.style.fontSize" +
                "=fontSize;" + "divNode.style.lineHeight=lineHeight;" + "}");
        sb.append("</script>");
        sb.append("<style type=\"text/css\">body {padding:0px;margin: 0px;font-family: KannadaSangamMN;" +
                "font-color: #333333;word-wrap: break-word;overflow: auto;background: #FFFFFF; text-indent: 0em;}" +
                "@font-face {" +
                "       font-family: KannadaSangamMN;" +
                "      src:url(file:///android_asset/fonts/fzltzh.ttf);" +
                "  }" +
                "img {border:1px solid #eee;height:auto;max-width: 100%;width:expression(this.width > 100% ? '100%' : this.width+'px');}a {text-decoration: none;}* {-webkit-tap-highlight-color: rgba(0,0,0,0);}</style>");
        sb.append("</head>");
        sb.append("<body><br>");
        // String.valueOf turns a null title into the text "null", so escapeHtml never receives
        // null.
        sb.append("<div style='padding-left:"+BaseConfig.GOL_ARTICAL_PADDINGSIZE+";padding-right:"+BaseConfig.GOL_ARTICAL_PADDINGSIZE+";font-size: " + BaseConfig.GOL_ARTICAL_TITLE_FONTSIZE + ";color: #333333;font-weight:bold;font-weight:bold;line-height:34px;'>" + escapeHtml(String.valueOf(title)) + "</div>");
        sb.append("<div id='zoom' style='color: #333333;position: relative;width: inherit;font-size: " + BaseConfig.GOL_ARTICALTEXT_M_FONTSIZE + "; " +
                "padding-right:" + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; padding-left: " + BaseConfig.GOL_ARTICAL_PADDINGSIZE + "; position: relative;  width: inherit;'>");
        sb.append("<p>"+content+"</p> ");
        sb.append("</div>");

        sb.append("</body>");
        sb.append("</html>");
        // The image script is appended after the closing html tag, so it runs once the body and
        // its img elements have been parsed.
        artiContent = sb.toString();


        StringBuilder jstr = new StringBuilder();
        jstr.append("<script type=\"text/javascript\">");
        // The share text is escaped for a single-quoted JS string; a subtitle It's with the title
        // A gives It's;A, which escapeJs emits as It\'s;A.
        jstr.append("var picBrowseNeed = '" + escapeJs(shareInfo) + "';");
        jstr.append("var list" + " = ''" + ";");
        jstr.append("var images = document.getElementsByTagName(\"img\");");
        // list joins every image source with a trailing ';', so two images with sources A and B
        // give A;B;.
        jstr.append("for (var k = 0; k < images.length; k++)" + "{" + "list" + " = " + "list" + " + images[k].src+';'" + ";" + "}");
        jstr.append("c();");
        jstr.append("function c(){for (var j = 0; j < images.length; j++)" + "{" + "images[j].onclick = function test() " + "{"
                + "document.location = 'js://webview?arg1='+" + "list" + "+'&arg2='+" +
                "this.src+'&arg3='+picBrowseNeed;" +
                "}" + "}" +
                "}");
        jstr.append("</script>");
        artiContent += jstr.toString();
        return artiContent;
    }

    /**
     * 获取分享用的内容
     */
    private String getShareInfo(ArticleEntity info) {
        StringBuffer sbshare = new StringBuffer();
        String title = info.getTitle();
        sbshare.append(info.getTitleSubText()).append(";").append(title);
        return sbshare.toString();

    }

    /**
     * Replaces the five HTML-special characters with entities, so A<B & "C" becomes A&lt;B &amp;
     * &quot;C&quot;; s must be non-null.
     */
    private static String escapeHtml(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private static String escapeJs(String s) {
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                case '"': out.append("\\\""); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                default:
                    if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
                        out.append(String.format("\\u%04x", (int) c));
                    } else {
                        out.append(c);
                    }
            }
        }
        return out.toString();
    }

}
