package com.eldero.android.product.component.article;

import android.app.Activity;

import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import java.util.ArrayList;

/**
 * The article page's js:// calls (see ArticleModel's script): a tap on a picture sends
 * js://webview?arg1=&lt;every picture's src, each followed by ';'&gt;&amp;arg2=&lt;the tapped src&gt;&amp;arg3=&lt;subtext;title&gt;,
 * which opens the picture browser on the tapped picture.
 */
public class WebViewInterfaceMethods {
    private final Activity activity;

    public WebViewInterfaceMethods(Activity activity) {
        this.activity = activity;
    }

    public void getUrl(String arg1, String arg2, String arg3) {
        if (activity == null || arg1 == null) {
            return;
        }
        ArrayList<String> pics = new ArrayList<>();
        for (String src : arg1.split(";")) {
            if (!src.isEmpty()) {
                pics.add(src);
            }
        }
        if (pics.isEmpty()) {
            return;
        }
        String share = arg3 == null ? "" : arg3;
        int cut = share.indexOf(';');
        PhotoBrowseActivity.intent(activity, pics, share.substring(cut + 1), cut < 0 ? "" : share.substring(0, cut),
                Math.max(0, pics.indexOf(arg2)));
    }
}
