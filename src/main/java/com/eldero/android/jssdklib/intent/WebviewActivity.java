package com.eldero.android.jssdklib.intent;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.product.R;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * The app's Cordova web container: a top bar (back, close, title, refresh) over a Cordova web view
 * that loads the URL of the intent; the plugins come from res/xml/config.xml.
 * Extras: URL, TITLE, ISGOBACK ("1" = the back icon closes the page instead of going back in the
 * web history), TOP_TYOE ("1" = no top bar).
 */
public class WebviewActivity extends CordovaActivity {

    private static final String URL = "URL";
    private static final String TITLE = "TITLE";
    private static final String ISGOBACK = "ISGOBACK";
    private static final String TOP_TYOE = "TOP_TYOE";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private SystemWebView webView;
    private TextView title_txt;
    private ImageView close_r1;
    private RelativeLayout errorRl;
    private String reloadUrl;
    private boolean isError = false;

    public static void intentActivity(Activity activity, String url, String title, String isgoback, String topType) {
        Intent intent = new Intent();
        intent.setClass(activity, WebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before init(), because makeWebView looks up
        // R.id.cordova_webview in it.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        BarUtils.setStatusBarColor(this, color, color == Color.WHITE);
        initView();
    }

    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }

    public void initView() {
        Intent data = getIntent();
        if (null != data) {
            url = data.getStringExtra(URL);
            title = data.getStringExtra(TITLE);
            isgoback = data.getStringExtra(ISGOBACK);
            topType = data.getStringExtra(TOP_TYOE);
        }
        errorRl = findViewById(R.id.error_rl);
        View errorView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(errorView);
        RelativeLayout topRl = findViewById(R.id.top_rl);
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        close_r1.setOnClickListener(v -> finish());
        findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            isError = false;
            // After a failure the failed URL is tried again, otherwise the current page reloads.
            if (TextUtils.isEmpty(reloadUrl)) {
                webView.reload();
            } else {
                webView.loadUrl(reloadUrl);
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            //为1时直接关闭页面
            if ("1".equals(isgoback)) {
                finish();
            } else if (webView.canGoBack()) {
                webView.goBack();
            } else {
                finish();
            }
        });
        loadUrl(url);
    }

    @Override
    protected CordovaWebView makeWebView() {
        webView = findViewById(R.id.cordova_webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // The web view stays in the inflated layout; Cordova's default would replace the content
        // view with it. The engine is set up first: Cordova 10's SystemWebViewClient reads its
        // preferences (init() then skips its own appView.init).
        appView.init(cordovaInterface, pluginEntries, preferences);
        appView.getView().requestFocusFromTouch();
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * Cordova reports a failed load (and its own load timeout) here; the page shows the error view,
     * and the refresh icon retries the failed URL, instead of Cordova's error dialog.
     */
    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        reloadUrl = failingUrl;
        isError = true;
        errorRl.setVisibility(View.VISIBLE);
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            errorRl.setVisibility(isError ? View.VISIBLE : View.GONE);
            // Close is offered only when back would go through the web history.
            close_r1.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }
    }
}
