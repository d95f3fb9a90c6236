/*
 * Shows one article for a resource in a lazily loaded fragment. newInstance stores the resource id
 * in the arguments, and initView prepares the web view and takes over its link handling. The
 * request starts only in onFirstUserVisible, with the progress bar shown, and is tied to
 * FragmentEvent.DESTROY through this fragment. ArticleParser reads the reply, and SingleInfoModel
 * wraps the content into an HTML string that the web view loads. Empty content or a failed request
 * hides the progress bar, shows the no-data text and toasts any message. showEmptyView and
 * toastMessage do nothing here.
 */
package com.eldero.android.product.component.singleinfo;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseLazyFragment;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleEntity;
import com.eldero.android.product.component.article.ArticleParser;
import com.eldero.android.product.component.article.WebViewInterfaceMethods;
import com.trello.rxlifecycle2.android.FragmentEvent;

/**
 * A resource that is a single article (coltype "2", commontype "3"): the resource's article from
 * infocontent.do, shown in a web view with the page SingleInfoModel builds. A picture tap
 * (js://webview) opens the pictures, as in an article.
 */
public class SingleInfoFragment extends BaseLazyFragment {
    /**
     * Argument key for the resource id: newInstance writes it and onFirstUserVisible reads it.
     */
    public static final String RESOURCE_ID = "RESOURCE_ID";
    @BindView(R.id.single_info_wv)
    WebView webView;
    @BindView(R.id.info_progressbar)
    ProgressBar infoPb;
    @BindView(R.id.info_nodata_tv)
    TextView nodataTv;
    private final SingleInfoModel mModel = new SingleInfoModel();

    public static SingleInfoFragment newInstance(String resourceId) {
        Bundle args = new Bundle();
        args.putString(RESOURCE_ID, resourceId);
        SingleInfoFragment fragment = new SingleInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.single_info_fragment;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        // Lets scripts in the page built by SingleInfoModel run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link ends here and true is returned, so the web view itself never leaves
                // the article page.
                Uri uri = Uri.parse(url);
                if (url.startsWith("js://")) {
                    // The query parameters arg1, arg2 and arg3 are passed to getUrl; a parameter
                    // that is absent arrives as null.
                    new WebViewInterfaceMethods(getActivity()).getUrl(uri.getQueryParameter("arg1"),
                            uri.getQueryParameter("arg2"), uri.getQueryParameter("arg3"));
                } else {
                    // Any other link, such as an http one, goes out as an ACTION_VIEW intent for
                    // another app to open.
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                }
                return true;
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onFirstUserVisible() {
        infoPb.setVisibility(View.VISIBLE);
        mModel.requestArticle(getArguments().getString(RESOURCE_ID)).execute(this, FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                ArticleEntity entity = new ArticleParser().parserContent(data);
                if (StringUtils.isEmpty(entity.getContent())) {
                    // Content-less articles go through the same path as a network failure, with
                    // the server's message as the toast text.
                    onFail(0, entity.getMessage());
                    return;
                }
                infoPb.setVisibility(View.GONE);
                // The article is loaded from the built string rather than fetched from a URL.
                webView.loadDataWithBaseURL("", mModel.getContent(entity.getContent(), entity), "text/html", "utf-8", "");
            }

            @Override
            public void onFail(int code, String message) {
                infoPb.setVisibility(View.GONE);
                nodataTv.setVisibility(View.VISIBLE);
                // No toast appears when there is no message, e.g. for empty content without a
                // server message.
                if (!StringUtils.isEmpty(message)) {
                    ToastUtils.showShort(message);
                }
            }
        });
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
