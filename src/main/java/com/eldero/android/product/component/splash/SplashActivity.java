/*
 * Runs the launch screen. It shows a cached splash image or a default background, then asks for
 * the phone-state permission. Once that is granted, it shows a skip control, starts a four-second
 * countdown ring, checks for an app update and asks the presenter for fresh splash data. The
 * presenter reports back through showLocalPic, showSplash and the download callbacks. The end of
 * the countdown, the skip control and the link tap all lead to intentNext, while the image button
 * saves the cached picture once storage permission is granted.
 */
package com.eldero.android.product.component.splash;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.widget.RoundProgressBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Describe:欢迎页
 */
public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.splash_bg_iv)
    ImageView bgIv;//启动页图片
    @BindView(R.id.splash_download_iv)
    ImageView downloadIv;//下载图片
    @BindView(R.id.splash_title_tv)
    TextView titleTv;//显示标题
    @BindView(R.id.splash_jump_rl)
    RelativeLayout jumpRl;//跳过键
    @BindView(R.id.splash_round_pb)
    RoundProgressBar mRoundProgressBar;//跳过倒计时

    /**
     * Empty until showSplash stores the server link; while it is empty, gotolinkOnClick does
     * nothing.
     */
    private String linkUrl = "";//启动页跳转地址
    /**
     * Stays null unless the phone-state permission is granted, which is why every cancel call
     * checks it first.
     */
    private MyCount myCount;
    /**
     * Created in initView before downloadIvOnClick builds its click chain, which depends on it.
     */
    private RxPermissions rxPermissions;

    @Override
    public void setPresenter() {
        presenter = new SplashPresenter();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        BarUtils.hideStatusBar(this, false);
        rxPermissions = new RxPermissions(this);
        // Hidden until the permission result arrives, so the skip control cannot be tapped before
        // the countdown exists.
        jumpRl.setVisibility(View.GONE);
        presenter.getLocalPic();
        downloadIvOnClick();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // The subscription ends at DESTROY. When the permission is refused none of the steps below
        // run, so no countdown starts and nothing navigates on its own.
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(granted -> {
                    if (granted) {
                        jumpRl.setVisibility(View.VISIBLE);
                        //如果用户授权 倒计时开始 进行版本更新
                        myCount = new MyCount(4000, 40, this);
                        myCount.start();
                        checkVersion();
                        requestSplash();
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        JLog.v("===onSaveInstanceState===");
    }

    private void checkVersion() {
        VersionUpdate versionUpdate = new VersionUpdate(this);
        versionUpdate.request();
    }

    private void requestSplash() {
        presenter.requestSplash();
    }

    /**
     * Holds the activity only weakly so a pending timer does not keep a destroyed screen in
     * memory; each callback skips its work once the reference is cleared.
     */
    private static class MyCount extends CountDownTimer {
        private int progress = 0;
        private WeakReference<SplashActivity> mActivity;

        MyCount(long millisInFuture, long countDownInterval, SplashActivity activity) {
            super(millisInFuture, countDownInterval);
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (mActivity.get() != null) {
                progress++;
                mActivity.get().mRoundProgressBar.setProgress(progress);
            }
        }

        @Override
        public void onFinish() {
            if (mActivity.get() != null) {
                // Forces a full ring, because tick delivery can lag and leave progress just under
                // 100, before moving to the next screen.
                mActivity.get().mRoundProgressBar.setProgress(100);
                mActivity.get().intentNext();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        JLog.v("===onStop===");
        if (myCount != null) {
            // Stopping the timer here keeps onFinish from navigating while the screen is in the
            // background; the activity then finishes itself half a second later.
            myCount.cancel();
        }
        new Handler().postDelayed(this::finish, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myCount != null) {
            myCount.cancel();
        }
        bgIv = null;
    }

    public void jumpRlOnClick(View view) {
        // Cancelled first so the timer's onFinish cannot call intentNext a second time after this
        // jump.
        if (myCount != null) {
            myCount.cancel();
        }
        intentNext();
    }

    @SuppressLint("CheckResult")
    public void downloadIvOnClick() {
        // Only the first tap in each 500 ms window passes. ensure asks for storage permission on
        // every tap that passes and emits whether it was granted.
        RxView.clicks(downloadIv).compose(bindToLifecycle())
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(rxPermissions.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    if (granted) {
                        presenter.downloadPic();
                    } else {
                        ToastUtils.showShort("您没有授权，请在设置中打开授权");
                    }
                });
    }

    public void gotolinkOnClick(View view) {
        // Goes to the next screen first, then opens the web page with the stored link on top of
        // it.
        if (linkUrl != null && !"".equals(linkUrl)) {
            intentNext();
            WebviewActivity.intentActivity(this, linkUrl, "", "", "0");
        }
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLocalPic(String localPic) {
        // A non-empty path means a saved image exists, so the save button is offered. Otherwise
        // the image is cleared and the window background shows the default splash drawable.
        if (localPic != null && !"".equals(localPic)) {
            downloadIv.setVisibility(View.VISIBLE);
            new LoaderUtils.Builder().into(bgIv).load(localPic).show();
        } else {
            downloadIv.setVisibility(View.GONE);
            bgIv.setImageDrawable(null);
            getWindow().setBackgroundDrawableResource(R.drawable.splash_defaule_bg);
        }
    }

    @Override
    public void showSplash(SplashEntity entity) {
        //保存引导页数据
        PicsBean picsBean = entity.getPics().get(0);
        // Only the first picture entry is used. Its link feeds gotolinkOnClick, and its text, when
        // non-empty, fades the title in from fully transparent to opaque over 500 ms.
        linkUrl = picsBean.getLink();
        if (picsBean.getText() != null && !"".equals(picsBean.getText())) {
            titleTv.setText(picsBean.getText());
            AnimationSet animationsetgo = new AnimationSet(true);
            AlphaAnimation aphla = new AlphaAnimation(0, 1);
            aphla.setDuration(500);//动画执行时间
            animationsetgo.addAnimation(aphla);
            titleTv.startAnimation(animationsetgo);
        }
    }

    @Override
    public void toastMessage(String msg) {
    }

    @Override
    public void downloadSuccess() {
        Snackbar.make(downloadIv, "图片已保存", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void downloadFailed() {
        Snackbar.make(downloadIv, "图片保存失败", Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void intentNext() {
        // isFirst defaults to true, so a device that has never stored it is sent to the help
        // guide. finish removes the splash from the back stack either way.
        if (SPUtils.init().getBoolean("isFirst", true)) {
            HelpGuideActivity.intent(this);
        } else {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }
}
