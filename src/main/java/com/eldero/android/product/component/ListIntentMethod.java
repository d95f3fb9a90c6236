package com.eldero.android.product.component;

import android.app.Activity;

import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

/**
 * Opens an info-list item on the screen for its info type: "4" pictures in the picture browser,
 * "5" a link (with a url) in the web view, "6" a video article (the player gets the item's url and
 * picture), anything else the article. from is passed on ("push" for a pushed message).
 */
public class ListIntentMethod {

    public static void intentActivity(Activity activity, InfoBean info, String from) {
        if (activity == null || info == null) {
            return;
        }
        String infoType = info.getInfoType();
        if ("4".equals(infoType)) {
            PhotoBrowseActivity.intent(activity, info, from);
        } else if ("5".equals(infoType) && !StringUtils.isEmpty(info.getUrl())) {
            WebviewActivity.intentActivity(activity, info.getUrl(), info.getInfotitle(), "", "");
        } else if ("6".equals(infoType)) {
            ArticleActivity.intentArticle(activity, info, infoType, info.getUrl(), info.getImageurl(), from);
        } else {
            ArticleActivity.intentArticle(activity, info, from);
        }
    }
}
