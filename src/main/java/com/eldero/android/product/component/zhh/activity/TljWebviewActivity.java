/*
 * Shows a Cordova web page under a native top bar with back, close, refresh and optional share
 * buttons. Callers start it through the intentActivity overloads, which pack the URL, title, bar
 * options and share data into intent extras; initView reads them back and loads the page. onCreate
 * must set preferences and the layout before super.init(), which builds the web view through
 * makeWebView and then createViews. MyWebViewClient routes special URLs to native actions and
 * shares the isError and reloadUrl state with the refresh button to drive the error overlay.
 */
package com.eldero.android.product.component.zhh.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.jssdklib.intent.AndroidBug5497Workaround;
import com.eldero.android.jssdklib.intent.MyDownLoadListener;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.CordovaActivity;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;

/**
 * 统一webview界面
 *
 */

public class TljWebviewActivity extends CordovaActivity {

    /**
     * Intent extra keys written by the 11-argument intentActivity and read back by initView, so
     * both sides must use these same constants.
     */
    public static final String URL = "URL";
    public static final String TITLE = "TITLE";
    public static final String ISGOBACK = "ISGOBACK";
    public static final String TOP_TYOE = "TOP_TYOE";
    public static final String HAS_SHARE = "HAS_SHARE";
    public static final String SHARE_TITLE = "SHARE_TITLE";
    public static final String SHARE_TEXT = "SHARE_TEXT";
    public static final String SHARE_URL = "SHARE_URL";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String IMAGE_URL = "IMAGE_URL";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private boolean hasShare = false;
    private String shareTitle = "";
    private String shareText = "";
    private String shareUrl = "";
    private String imagePath = "";
    private String imageUrl = "";
    private SystemWebView webView;
    private TextView title_txt;
    private ImageView close_r1;
    private RelativeLayout errorRl;
    /**
     * The last failing URL from onReceivedError; nothing clears it, so every later refresh loads
     * this URL instead of reloading the current page.
     */
    private String reloadUrl;
    /**
     * Static, so one value is shared by every instance; each launch resets it to false and
     * onResume reads it.
     */
    public static boolean isNeedReload;
    /**
     * Set by onReceivedError and cleared by onPageStarted and the refresh button; onPageFinished
     * reads it to show or hide the error overlay.
     */
    private boolean isError = false;

    /**
     * Launches with no share data and with the reload flag left false.
     */
    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType) {
        TljWebviewActivity.intentActivity(context, url, title, isgoback, topType, false, "", "", "", "", "");
    }

    //请求后是否刷新 token后刷新
    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType, boolean isNeedReload) {
        // The flag is assigned after the delegate call because that call sets it to false; the new
        // page's onResume runs later on the main thread and sees the value passed here.
        TljWebviewActivity.intentActivity(context, url, title, isgoback, topType, false, "", "", "", "", "");
        TljWebviewActivity.isNeedReload = isNeedReload;
    }

    public static void intentActivity(Activity context, String url, String title, String isgoback, String topType, boolean hasShare,
                                      String shareTitle, String shareText, String shareUrl, String imagePath, String imageUrl) {
        Intent intent = new Intent();
        intent.setClass(context, TljWebviewActivity.class);
        intent.putExtra(URL, url);
        intent.putExtra(TITLE, title);
        intent.putExtra(ISGOBACK, isgoback);
        intent.putExtra(TOP_TYOE, topType);
        intent.putExtra(HAS_SHARE, hasShare);
        intent.putExtra(SHARE_TITLE, shareTitle);
        intent.putExtra(SHARE_TEXT, shareText);
        intent.putExtra(SHARE_URL, shareUrl);
        intent.putExtra(IMAGE_PATH, imagePath);
        intent.putExtra(IMAGE_URL, imageUrl);
        // Each launch clears any reload flag left behind by an earlier caller.
        isNeedReload = false;
        context.startActivity(intent);
    }

    @Override
    @SuppressLint("CheckResult")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before super.init(), which reads the preferences while it builds the web view.
        preferences.set("AppendUserAgent", "gjtlj_eldero_1.4.2");
        // The layout must be in place before super.init(), because makeWebView finds
        // cordova_webview by id inside it.
        setContentView(getContentViewId());
        AndroidBug5497Workaround.assistActivity(this);
        super.init();
        int color = ContextCompat.getColor(this, R.color.jssdk_layout_top);
        // The third argument is true only when the top color is exactly white.
        BarUtils.setStatusBarColor(this ,color , color == Color.WHITE ? true : false);
        // initView runs after super.init() because its loadUrl call needs the web view that init
        // creates.
        initView();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so with the flag set the URL is loaded once by
        // initView and again here, and again on every later resume while the flag stays set.
        if (isNeedReload){
            loadUrl(url); //刷新登录页面
        }
    }
    public void initView() {
        Intent data = getIntent();
        // Missing extras come back as null; a null title later lets onPageFinished fall back to
        // the page's own title.
        if (null != data){
            url = data.getStringExtra(URL);
            title = data.getStringExtra(TITLE);
            isgoback = data.getStringExtra(ISGOBACK);
            topType = data.getStringExtra(TOP_TYOE);
            hasShare = data.getBooleanExtra(HAS_SHARE, false);
            shareTitle = data.getStringExtra(SHARE_TITLE);
            shareText = data.getStringExtra(SHARE_TEXT);
            shareUrl = data.getStringExtra(SHARE_URL);
            imagePath = data.getStringExtra(IMAGE_PATH);
            imageUrl = data.getStringExtra(IMAGE_URL);
        }
        loadUrl(url);
        errorRl = findViewById(R.id.error_rl);
        View rootView = LayoutInflater.from(this).inflate(R.layout.jssdk_webview_errorview, errorRl, false);
        errorRl.addView(rootView);
        RelativeLayout topRl = findViewById(R.id.top_rl);
        // A topType of "1" hides the whole top bar; any other value, including null, shows it.
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = findViewById(R.id.top_close_iv);
        title_txt = findViewById(R.id.webview_title);
        title_txt.setText(title);
        ImageView shareIv = findViewById(R.id.top_share_iv);
        // The close icon is only visible when web history exists (see onPageFinished) and always
        // ends the activity.
        close_r1.setOnClickListener(v -> finish());
        findViewById(R.id.top_refresh_iv).setOnClickListener((v) -> {
            //重新加载
            isError = false;
            // With no recorded failure the current page is reloaded; after an error the failing
            // URL itself is requested again.
            if(TextUtils.isEmpty(reloadUrl)){
                webView.reload();
            }else {
                webView.loadUrl(reloadUrl);
            }
        });
        findViewById(R.id.top_back_iv).setOnClickListener(view -> {
            //为1时直接关闭页面
            if ("1".equals(isgoback)){
                finish();
            }else {
                // Otherwise back walks through web history and closes the page only when there is
                // no history left.
                if (webView.canGoBack()){
                    webView.goBack();
                }else {
                    finish();
                }
            }
        });
        // The share icon keeps its layout state unless hasShare is true; only then is it shown and
        // given a click handler.
        if (hasShare){//是否显示分享功能 并弹出分享内容
            shareIv.setVisibility(View.VISIBLE);
            shareIv.setOnClickListener(v -> onMenuShare());
        }
    }
    private void onMenuShare() {
        OnekeyShare oks = new OnekeyShare();
        oks.setTitle(shareTitle);
        oks.setTitleUrl(shareUrl);
        oks.setText(shareText);
        // A local image path wins over the image URL; when the path is null or empty, imageUrl is
        // used even if it is empty too.
        if (null != imagePath && !"".equals(imagePath)){
            oks.setImagePath(imagePath);//确保imagePath下存在该图片
        }else {
            oks.setImageUrl(imageUrl);
        }
        oks.setUrl(shareUrl);
        oks.setSilent(false);// 是否直接分享
        oks.show(this);
    }
    @Override
    protected CordovaWebView makeWebView() {
        // Cordova's init calls this before createViews, so webView is assigned here and
        // createViews and the click handlers rely on it.
        webView = findViewById(R.id.cordova_webview);
        webView.getSettings().setSupportZoom(true);//是否支持缩放
        webView.getSettings().setBuiltInZoomControls(true);//是否启用内置缩放
        webView.getSettings().setDisplayZoomControls(false);//是否显示缩放按钮
        webView.getSettings().setUseWideViewPort(true);//设置此属性，可以任意比例缩放
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setSavePassword(false);
        // setMixedContentMode exists only from Lollipop on, so older devices keep their default;
        // compatibility mode lets an HTTPS page load some HTTP content.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return new CordovaWebViewImpl(new SystemWebViewEngine(webView));
    }

    @Override
    protected void createViews() {
        // The engine needs its preferences before a SystemWebViewClient is made (init() then skips its own appView.init).
        appView.init(cordovaInterface, pluginEntries, preferences);
        //this is for blur keyboard
        appView.getView().requestFocusFromTouch();
        // Set after appView.init so this client is the one in effect and every navigation passes
        // through MyWebViewClient.
        webView.setWebViewClient(new MyWebViewClient((SystemWebViewEngine) appView.getEngine()));
        webView.setDownloadListener(new MyDownLoadListener(this));
    }

    /**
     * The returned layout must provide cordova_webview, error_rl, top_rl, top_close_iv,
     * webview_title, top_share_iv, top_refresh_iv and top_back_iv, which are all looked up by id.
     */
    public int getContentViewId() {
        return R.layout.jssdk_webview;
    }
    /**
     * Intercepts navigation and page events to start native actions and to update the top bar and
     * error overlay of the outer activity.
     */
    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 根据链接判断打开方式：新开页面、支付类页面、附件下载等
            JLog.i("zhh","shouldOverrideUrlLoading url==" + url);
            // The checks run in this order and the first match wins, so a URL containing both
            // "taskcode=" and "login" opens the task page instead of closing. Each matched case
            // returns true, so the web view never loads that URL itself.
            if (url.contains("taskcode=")){//带办理收件页面
                // lineInfo[1] is the text after the first "taskcode=", up to any second one ("" when nothing follows).
                String[] lineInfo = url.split("taskcode=", -1);
                // Example: for ".../detail?taskcode=A12" the split gives lineInfo[1] = "A12". The
                // contains check guarantees the delimiter, so index 1 always exists.
                AppWebviewActivity.intentActivity(TljWebviewActivity.this,url,"","","",lineInfo[1],"","true",false);
                return true;
            } else if (url.contains("tljfwmh_userInfo_updateSuccess")) {//更改用户信息成功
                // The stored user is looked up first; when none is stored, the page still closes
                // without a refresh request.
                TljUserBean tljUserBean = new TljUserModel().querytljUser();
                if (null != tljUserBean) {// 用户修改个人信息后刷新用户信息
                    new TljUserModel().requestUpdateUserInfo(tljUserBean.getToken(), tljUserBean.getUsertype());
                }
                finish();
                return true;
            }else if (url.contains("login")) {//退出账号
                finish();
                return true;
            }else if (url.contains("replace_password")) {//密码已被修改
                // Choosing to log in again clears the local session, posts "loginout" on RxBus,
                // opens the login screen and closes this page; declining only closes the page.
                AlertDialog dialog = new AlertDialog.Builder(TljWebviewActivity.this).setTitle("提示")
                        .setMessage("您的密码已修改，是否重新登录？")
                        .setPositiveButton("重新登录", (dialogInterface, id) -> {
                            dialogInterface.dismiss();
                            new TljUserModel().userLoginOut();
                            ElderoJSSDKUtil.LoginOut();
                            RxBus.getInstace().post("loginout", null);
                            Intent loginIntent = new Intent();
                            loginIntent.setClass(TljWebviewActivity.this, TljMineLoginActivity.class);
                            TljWebviewActivity.this.startActivity(loginIntent);
                            TljWebviewActivity.this.finish();
                        }).setNegativeButton("暂不登录", (dialogInterface, id) -> {
                            dialogInterface.dismiss();
                            TljWebviewActivity.this.finish();
                        }).create();
                dialog.show();
                return true;
            } else if(url.contains("alipays:")){
                try {
                    // The URL is parsed as an intent URI. Clearing the component and the selector means
                    // the system picks a handler that accepts browsable intents. A bad URI or a missing
                    // app is only logged, and the URL is never loaded in the page.
                    Intent intent = Intent.parseUri(url,
                            Intent.URI_INTENT_SCHEME );
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            } else if (url.endsWith(".xls") || url.endsWith(".doc") ||
                    url.endsWith(".ppt") || url.endsWith(".pdf") || url.endsWith(".xlsx") ||
                    url.endsWith(".docx") || url.endsWith(".pptx") || url.endsWith(".rar") || url.endsWith(".zip")) {
                // The extensions are matched only at the very end, so a URL like "a.pdf?id=1" does
                // not match and goes to normal loading; on confirm the URL is handed to another
                // app with ACTION_VIEW.
                new AlertDialog.Builder(TljWebviewActivity.this).setTitle("是否下载此附件？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            dialog.dismiss();
                            startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        }).setNegativeButton("取消", (dialog, which) -> {
                    dialog.dismiss();
                }).show();
                return true;
            } else if (url.endsWith("/back")) {
                finish();
                return true;
            }
            // Every other URL gets Cordova's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            isError = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // isError is set by onReceivedError during this load and cleared when the next load
            // starts.
            if (isError){
                errorRl.setVisibility(View.VISIBLE);
            }else {
                errorRl.setVisibility(View.GONE);
            }
            // The overlay is updated before this null check so it always follows isError.
            if (view==null){
                return;
            }
            // INVISIBLE rather than GONE keeps the close button's layout space while it is hidden.
            if (view.canGoBack()) {
                close_r1.setVisibility(View.VISIBLE);
            } else {
                close_r1.setVisibility(View.INVISIBLE);
            }
            // Only an empty or missing caller title is replaced, and it is replaced by the page's
            // own title on each finished load.
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // The refresh button reloads this URL and onPageFinished shows the overlay from the
            // flag.
            reloadUrl = failingUrl;
            isError = true;
        }
    }
}
