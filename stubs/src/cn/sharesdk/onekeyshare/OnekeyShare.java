/*
 * Stand-in for cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK's share menu), which no registry
 * serves. Written from the app's callers (ArticleFragment, PhotoBrowseActivity,
 * TljWebviewActivity). Sharing is not rebuilt: show() shares nothing and only logs what would have
 * been offered.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;

/**
 * Collects what to share, then show() offers it.
 */
public class OnekeyShare {
    private static final String TAG = "OnekeyShare";

    private String title;
    private String titleUrl;
    private String text;
    private String imagePath;
    private String imageUrl;
    private String url;
    private boolean silent;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /** true shares straight away without an edit page; false lets the user edit first. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** No share platform is available on this build: nothing is shared. */
    public void show(Context context) {
        Log.i(TAG, "nothing shared (no share platform in this build): title=" + title
                + ", titleUrl=" + titleUrl + ", text=" + text + ", imagePath=" + imagePath
                + ", imageUrl=" + imageUrl + ", url=" + url + ", silent=" + silent);
    }
}
