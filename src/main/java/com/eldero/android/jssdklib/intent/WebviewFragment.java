package com.eldero.android.jssdklib.intent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.product.R;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.CordovaWebViewImpl;
import org.apache.cordova.engine.SystemWebView;
import org.apache.cordova.engine.SystemWebViewClient;
import org.apache.cordova.engine.SystemWebViewEngine;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Cordova web view in a support Fragment (a light-app page shown as a channel): the same layout
 * and top bar as WebviewActivity, with the plugins of res/xml/config.xml. The hosting activity is
 * not a CordovaActivity, so the fragment is the web view's CordovaInterface: plugin activity
 * results and permission requests go through the fragment.
 * Arguments: URL, TITLE, ISGOBACK ("1" = the back icon closes the page), TOP_TYOE ("1" = no top bar).
 */
public class WebviewFragment extends Fragment {

    private static final String URL = "URL";
    private static final String TITLE = "TITLE";
    private static final String ISGOBACK = "ISGOBACK";
    private static final String TOP_TYOE = "TOP_TYOE";
    private String url = "";
    private String title = "";
    private String isgoback = "";
    private String topType = "";
    private SystemWebView webView;
    private CordovaWebView appView;
    private FragmentCordovaInterface cordovaInterface;
    private TextView title_txt;
    private ImageView close_r1;
    private RelativeLayout errorRl;
    private String reloadUrl;
    private boolean isError = false;

    public static Fragment newInstance(String url, String title, String isgoback, String topType) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(TITLE, title);
        args.putString(ISGOBACK, isgoback);
        args.putString(TOP_TYOE, topType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cordovaInterface = new FragmentCordovaInterface();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jssdk_webview, container, false);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(URL);
            title = args.getString(TITLE);
            isgoback = args.getString(ISGOBACK);
            topType = args.getString(TOP_TYOE);
        }
        errorRl = view.findViewById(R.id.error_rl);
        errorRl.addView(inflater.inflate(R.layout.jssdk_webview_errorview, errorRl, false));
        RelativeLayout topRl = view.findViewById(R.id.top_rl);
        topRl.setVisibility("1".equals(topType) ? View.GONE : View.VISIBLE);
        close_r1 = view.findViewById(R.id.top_close_iv);
        title_txt = view.findViewById(R.id.webview_title);
        title_txt.setText(title);
        close_r1.setOnClickListener(v -> getActivity().finish());
        view.findViewById(R.id.top_refresh_iv).setOnClickListener(v -> {
            isError = false;
            if (TextUtils.isEmpty(reloadUrl)) {
                webView.reload();
            } else {
                webView.loadUrl(reloadUrl);
            }
        });
        view.findViewById(R.id.top_back_iv).setOnClickListener(v -> {
            if (!"1".equals(isgoback) && webView.canGoBack()) {
                webView.goBack();
            } else {
                getActivity().finish();
            }
        });

        webView = view.findViewById(R.id.cordova_webview);
        WebSettings settings = webView.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        SystemWebViewEngine engine = new SystemWebViewEngine(webView);
        appView = new CordovaWebViewImpl(engine);
        // After init: Cordova 10's SystemWebViewClient reads the engine's preferences.
        appView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
        webView.setWebViewClient(new MyWebViewClient(engine));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));
        appView.loadUrlIntoView(url, true);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        appView.handleStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        appView.handleResume(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        appView.handlePause(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        appView.handleStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        appView.handleDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CordovaPlugin callback = cordovaInterface.activityResultCallback;
        cordovaInterface.activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CordovaPlugin callback = cordovaInterface.permissionCallback;
        cordovaInterface.permissionCallback = null;
        if (callback != null) {
            try {
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void showError(String failingUrl) {
        reloadUrl = failingUrl;
        isError = true;
        errorRl.setVisibility(View.VISIBLE);
    }

    /**
     * The web view's CordovaInterface: the fragment's activity, with activity results and
     * permission requests routed through the fragment so that they come back to the plugin.
     */
    private class FragmentCordovaInterface implements CordovaInterface {

        private final ExecutorService threadPool = Executors.newCachedThreadPool();
        private CordovaPlugin activityResultCallback;
        private CordovaPlugin permissionCallback;

        @Override
        public void startActivityForResult(CordovaPlugin command, Intent intent, int requestCode) {
            setActivityResultCallback(command);
            WebviewFragment.this.startActivityForResult(intent, requestCode);
        }

        @Override
        public void setActivityResultCallback(CordovaPlugin plugin) {
            activityResultCallback = plugin;
        }

        @Override
        public AppCompatActivity getActivity() {
            return (AppCompatActivity) WebviewFragment.this.getActivity();
        }

        @Override
        public Context getContext() {
            return WebviewFragment.this.getActivity();
        }

        @Override
        public Object onMessage(String id, Object data) {
            if ("onReceivedError".equals(id)) {
                // A failed load, or Cordova's load timeout: show the error view.
                showError(((JSONObject) data).optString("url"));
            } else if ("exit".equals(id)) {
                getActivity().finish();
            }
            return null;
        }

        @Override
        public ExecutorService getThreadPool() {
            return threadPool;
        }

        @Override
        public void requestPermission(CordovaPlugin plugin, int requestCode, String permission) {
            requestPermissions(plugin, requestCode, new String[]{permission});
        }

        @Override
        public void requestPermissions(CordovaPlugin plugin, int requestCode, String[] permissions) {
            permissionCallback = plugin;
            WebviewFragment.this.requestPermissions(permissions, requestCode);
        }

        @Override
        public boolean hasPermission(String permission) {
            return ContextCompat.checkSelfPermission(getContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
    }

    private class MyWebViewClient extends SystemWebViewClient {

        MyWebViewClient(SystemWebViewEngine parentEngine) {
            super(parentEngine);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            errorRl.setVisibility(isError ? View.VISIBLE : View.GONE);
            close_r1.setVisibility(view.canGoBack() ? View.VISIBLE : View.INVISIBLE);
            if (TextUtils.isEmpty(title)) {
                title_txt.setText(view.getTitle());
            }
        }
    }
}
