package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Download listener of the app's web views: a file the page asks to download is not fetched by
 * the web view, its URL is handed to an outside app (browser, download manager) through
 * ACTION_VIEW.
 */
public class MyDownLoadListener implements DownloadListener {

    private Activity activity;

    public MyDownLoadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                long contentLength) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
