/*
 * Hosts a Cordova web view inside a Fragment. onCreateView inflates the shared layout and hides
 * its top bar. It then sets up the WebView, parses config.xml, initialises a CordovaWebViewImpl
 * with FragmentCordovaInterface, installs the client and download listener, and starts loading the
 * URL argument. The lifecycle callbacks forward to appView, which onCreateView sets. A plugin that
 * starts an activity or asks for permissions is kept in one of the interface's callback slots; the
 * fragment's result callbacks pass the result to that plugin once and clear the slot.
 */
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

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

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A Cordova web view in a support Fragment (a light-app page shown as a channel): the layout of
 * WebviewActivity without its top bar, with the plugins of res/xml/config.xml. The hosting activity is
 * not a CordovaActivity, so the fragment is the web view's CordovaInterface: plugin activity
 * results and permission requests go through the fragment.
 * Argument: URL; its one caller, FragmentFactory, passes an empty title and topType "1" (no top bar).
 */
public class WebviewFragment extends Fragment {

    private static final String URL = "URL";
    private String url = "";
    private SystemWebView webView;
    private CordovaWebView appView;
    private FragmentCordovaInterface cordovaInterface;
    private RelativeLayout errorRl;
    private boolean isError = false;

    public static Fragment newInstance(String url, String title, String isgoback, String topType) {
        WebviewFragment fragment = new WebviewFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        // The URL lives in the arguments, so it survives the fragment being recreated and is read
        // back in onCreateView.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made in onCreate, before onCreateView passes it to appView.init. It lives as long as the
        // fragment, so its callback slots outlast a recreated view.
        cordovaInterface = new FragmentCordovaInterface();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.jssdk_webview, container, false);
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString(URL);
        }
        errorRl = view.findViewById(R.id.error_rl);
        errorRl.addView(inflater.inflate(R.layout.jssdk_webview_errorview, errorRl, false));
        // The top bar is always hidden here, whatever the caller passed.
        view.findViewById(R.id.top_rl).setVisibility(View.GONE);

        webView = view.findViewById(R.id.cordova_webview);
        WebSettings settings = webView.getSettings();
        // The same WebView settings that WebviewActivity.makeWebView applies.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Reads config.xml through the activity's context; its plugin entries and preferences feed
        // appView.init.
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(getActivity());
        SystemWebViewEngine engine = new SystemWebViewEngine(webView);
        appView = new CordovaWebViewImpl(engine);
        // After init: Cordova 10's SystemWebViewClient reads the engine's preferences.
        appView.init(cordovaInterface, parser.getPluginEntries(), parser.getPreferences());
        // MyWebViewClient extends SystemWebViewClient and calls super, so Cordova's own page
        // handling still runs.
        webView.setWebViewClient(new MyWebViewClient(engine));
        webView.setDownloadListener(new MyDownLoadListener(getActivity()));
        // true asks Cordova to recreate the plugins before the page loads.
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
        // true is the keepRunning flag, so the page is not paused while the fragment is in the
        // background.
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
        // Tied to the view, not to the fragment, because every onCreateView builds a new appView.
        appView.handleDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CordovaPlugin callback = cordovaInterface.activityResultCallback;
        // The slot is cleared before the call, so a plugin that starts another activity from its
        // callback keeps its new registration.
        cordovaInterface.activityResultCallback = null;
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CordovaPlugin callback = cordovaInterface.permissionCallback;
        // Cleared first for the same reason as activityResultCallback, so a plugin can ask again
        // from its callback.
        cordovaInterface.permissionCallback = null;
        if (callback != null) {
            try {
                callback.onRequestPermissionResult(requestCode, permissions, grantResults);
            } catch (JSONException e) {
                // A JSONException from the plugin is printed and the result is dropped.
                e.printStackTrace();
            }
        }
    }

    private void showError() {
        isError = true;
        errorRl.setVisibility(View.VISIBLE);
    }

    /**
     * The web view's CordovaInterface: the fragment's activity, with activity results and
     * permission requests routed through the fragment so that they come back to the plugin.
     */
    private class FragmentCordovaInterface implements CordovaInterface {

        /**
         * Threads are made on demand for plugins that ask getThreadPool for background work.
         */
        private final ExecutorService threadPool = Executors.newCachedThreadPool();
        /**
         * One slot only: a second startActivityForResult before the first result arrives replaces
         * the plugin that will get it.
         */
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
            // The cast needs the hosting activity to be an AppCompatActivity; any other host
            // throws ClassCastException.
            return (AppCompatActivity) WebviewFragment.this.getActivity();
        }

        @Override
        public Context getContext() {
            return WebviewFragment.this.getActivity();
        }

        @Override
        public Object onMessage(String id, Object data) {
            // Any other message id is ignored, and null is returned for every id.
            if ("onReceivedError".equals(id)) {
                // A failed load, or Cordova's load timeout: show the error view.
                showError();
            } else if ("exit".equals(id)) {
                // This is the interface's own getActivity, which returns the fragment's activity.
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
            // A single permission goes through the array path, so both requests share the one
            // permissionCallback slot.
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
            // Each finished page shows or hides the error layer according to isError.
            errorRl.setVisibility(isError ? View.VISIBLE : View.GONE);
        }
    }
}
