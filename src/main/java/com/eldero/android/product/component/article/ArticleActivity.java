/*
 * Shows a news article by hosting an ArticleFragment in the wrap_fl container. intentArticle puts
 * the info entity, the source and optional video details into Intent extras. initData reads them
 * back by the same keys and builds the fragment. onBackPressed uses the stored source to decide
 * whether to open the home screen on leaving.
 */
package com.eldero.android.product.component.article;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.config.BaseConfig;

/**
 *  新闻详情
 */

public class ArticleActivity extends BaseActivity {
    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * Set in initData and read in onBackPressed. The value "push" turns on the new-task launch and
     * the home redirect on back.
     */
    private String from;

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE,true);
        // The top bar from the shared layout is hidden.
        mTopToolBar.setVisibility(View.GONE);

    }

    @Override
    protected void initData() {
        ArticleFragment fragment = null;
        from = getIntent().getStringExtra("FROM");
        // When the activity is started through the shorter intentArticle overload, INFO_TYPE,
        // VIDEO_URL and VIDEO_IMG are absent and arrive here as null.
        fragment = ArticleFragment.newInstance((InfoBean) getIntent().getParcelableExtra("INFO_ENTITY"),getIntent().getStringExtra("INFO_TYPE"),getIntent().getStringExtra("VIDEO_URL"),getIntent().getStringExtra("VIDEO_IMG"),from);
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();

    }

    @Override
    public void onBackPressed() {
        // If the video player consumes the press, nothing else happens and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {
            return;
        }

        // For push launches, the activity named by BaseConfig.HOME_PACKAGE_URL in this package is
        // started before the normal back handling finishes this activity.
        if ("push".equals(from)) {
            Intent home_intent = new Intent();
            ComponentName cn = new ComponentName(getPackageName(), BaseConfig.HOME_PACKAGE_URL);
            home_intent.setComponent(cn);
            startActivity(home_intent);
        }

        super.onBackPressed();
    }

    /**
     * 跳转新闻详情页面
     */
    public static void intentArticle(Context mContext,InfoBean mInfoBean,String from) {
        Intent mIntent = new Intent();
        mIntent.putExtra("INFO_ENTITY", mInfoBean);
        mIntent.putExtra("FROM", from);
        mIntent.setClass(mContext, ArticleActivity.class);
        // NEW_TASK lets the caller pass a non-Activity Context, which Android requires for
        // startActivity. CLEAR_TOP removes activities above an existing ArticleActivity in that
        // task.
        if ("push".equals(from)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mContext.startActivity(mIntent);
    }

    /**
     * Works like the shorter overload but also passes the info type, the video URL and the video
     * image.
     */
    public static void intentArticle(Context mContext,InfoBean mInfoBean,String infoType, String videoUrl,String videoImg,String from) {

        Intent mIntent = new Intent();
        mIntent.putExtra("INFO_ENTITY", mInfoBean);
        mIntent.putExtra("INFO_TYPE", infoType);
        mIntent.putExtra("VIDEO_URL",videoUrl);
        mIntent.putExtra("VIDEO_IMG",videoImg);
        mIntent.putExtra("FROM", from);
        mIntent.setClass(mContext, ArticleActivity.class);
        if ("push".equals(from)) {
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        mContext.startActivity(mIntent);
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }
}
