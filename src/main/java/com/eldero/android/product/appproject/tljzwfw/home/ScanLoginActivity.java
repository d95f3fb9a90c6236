/*
 * Confirms a login started by scanning a code, which arrives as the intent extra "code". With a
 * stored user, initData asks the presenter to check that user, and onUserChecked then requests a
 * login token that setLoginToken stores. Tapping login sends the scanned code with that token, and
 * loginSuccess shows a toast and closes the screen. Without a stored user, the login screen opens
 * instead.
 */
package com.eldero.android.product.appproject.tljzwfw.home;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.widget.TopToolBar;

public class ScanLoginActivity extends BaseActivity<ScanLoginPresenter> implements View.OnClickListener, ScanContract.ScanView {

    @BindView(R.id.top_toolbar)
    TopToolBar top_toolbar;

    @BindView(R.id.tv_scan_login)
    TextView tv_scan_login;

    @BindView(R.id.tv_scan_cancel)
    TextView tv_scan_cancel;

    @BindView(R.id.iv_scan)
    ImageView iv_scan;

    private TljUserBean userInfo;

    private String scanCode = "";

    private String loginToken = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_scan_login;
    }

    @Override
    protected void initView() {

        BarUtils.setStatusBarColor(this, Color.parseColor("#ffffff"), true);

        scanCode = getIntent().getStringExtra("code");

        float width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(100f);
        // The image width is the screen width less 100dp, and its height is a fixed fraction of
        // that width, so the image keeps its proportions on any screen.
        float height = width * 0.5480769F;

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)iv_scan.getLayoutParams();
        layoutParams.height = (int) height;
        iv_scan.setLayoutParams(layoutParams);


        // toolBar
        top_toolbar.setOnLeftClickListener(this::onBackPressed);

        tv_scan_login.setOnClickListener(this);
        tv_scan_cancel.setOnClickListener(this);

        // initData depends on this value: null means no stored user and leads to the login screen.
        userInfo = new TljUserModel().querytljUser();
    }



    @Override
    protected void initData() {
        if(userInfo != null){
            // The login type is "1" when the user type contains "gr" and "2" otherwise.
            String logType = "1";
            if(userInfo.getUsertype().contains("gr")){
                logType = "1";
            }else{
                logType = "2";
            }

           presenter.checkUser(userInfo.getLoginname(), logType);

        }else{
            navigateToLogin();
        }

    }

    @Override
    public void onUserChecked() {
        // This is called back after checkUser, which initData issues only with a stored user; the
        // token request uses that user's own token.
        presenter.requestToken(userInfo.getToken());
    }

    @Override
    public void setPresenter() {
        presenter = new ScanLoginPresenter();
    }

    /**
     * Both of these presenter callbacks are empty, so anything reported through them shows nothing
     * on this screen.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void toastMessage(String message) {

    }

    @Override
    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }


    @Override
    public void loginSuccess(String message) {
        ToastUtils.showShort("\u767b\u9646\u6210\u529f");
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_scan_cancel:
                finish();
                break;

            case R.id.tv_scan_login:
                // Sends whatever token is stored so far; until setLoginToken runs, it still holds
                // its initial value.
                presenter.scanLogin(scanCode, loginToken);
                break;
        }


    }


    /**
     * This screen is not finished, so it stays below the login screen on the back stack.
     */
    private void navigateToLogin(){
        Intent intent = new Intent();
        intent.setClass(this, TljMineLoginActivity.class);

        startActivity(intent);
    }


}
