/*
 * Verifies a device by SMS code. The screen shows the phone number passed in, requests a code,
 * counts down before another code can be requested, and submits the entered code to log in. The
 * arguments arrive in one Bundle built by intentActivity; flowCode goes to both the code request
 * and the login call, and isGRUser picks which presenter methods are used. The presenter reports
 * back through reeustMsgCodeSuccess, which starts the 60-step countdown, through
 * requestAuthSuccess, which closes the screen, and through toastMessage or showEmptyView, which
 * hide the progress overlay.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljAuthConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljAuthPresenter;
import com.eldero.android.product.utils.RxCountDown;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 手机验证授权页面
 *
 */

public class TljUserDeviceAuthActivity extends BaseActivity<TljAuthPresenter> implements TljAuthConstract.View {
    /**
     * Extra key for the Bundle holding phoneNum, flowCode and isGRUser; initView reads it back
     * using the same inner keys.
     */
    public static final String BUNDLE_AUTH = "bundle_auth";
    public Bundle authBundle;
    private String phoneNum; //手机号
    private String flowCode; //flowCode
    /**
     * True selects requestSendMsgCode and requestAuthLogin, and false selects the FR variants. It
     * defaults to true when the extra or the key is absent.
     */
    private boolean isGRUser = true; //是否是个人用户
    @BindView(R.id.tv_auth_msg_code)
    TextView tv_auth_msg_code;
    @BindView(R.id.et_auth_msg)
    EditText et_auth_msg;
    @BindView(R.id.auth_submit_button)
    Button auth_submit_button;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.load_progressbar)
    RelativeLayout load_progressbar;
    @BindView(R.id.tv_auth_phone)
    TextView tv_auth_phone;

    /**
     * 跳转设备授权界面
     *
     * @param activity
     * @param phoneNum
     * @param flowCode
     * @param isGRUser
     */
    public static void intentActivity(Activity activity, String phoneNum, String flowCode, boolean isGRUser) {
        // Starts the screen with startActivity, so the caller gets no result back. The
        // three-argument overload below fixes isGRUser to true.
        Intent intent = new Intent(activity, TljUserDeviceAuthActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("phoneNum", phoneNum);
        bundle.putString("flowCode", flowCode);
        bundle.putBoolean("isGRUser", isGRUser);
        intent.putExtra(BUNDLE_AUTH, bundle);
        activity.startActivity(intent);
    }

    /**
     * 跳转设备授权界面（个人用户）
     *
     * @param activity
     * @param phoneNum
     * @param flowCode
     */
    public static void intentActivity(Activity activity, String phoneNum, String flowCode) {
        intentActivity(activity, phoneNum, flowCode, true);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_tlj_device_auth;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        tv_title.setText("国家铁路局政务服务平台");
        // authBundle is null when the screen is started without this extra. phoneNum and flowCode
        // then stay null, and neither click handler sends a request.
        authBundle = getIntent().getBundleExtra(BUNDLE_AUTH);
        setTextWatcher();

        if (authBundle != null) {
            phoneNum = authBundle.getString("phoneNum", "");
            flowCode = authBundle.getString("flowCode", "");
            isGRUser = authBundle.getBoolean("isGRUser", true);
            // Stores the number through SPUtils under phoneNum only when the bundle is present,
            // replacing any earlier value under that key.
            SPUtils.init().putString("phoneNum", phoneNum);
        }

        if (phoneNum != null && !TextUtils.isEmpty(phoneNum)) {
            tv_auth_phone.setText(phoneNum);
        }

        // A click only sends the request. The button is disabled and the countdown started later,
        // in reeustMsgCodeSuccess, once the presenter reports that the code was sent.
        tv_auth_msg_code.setOnClickListener(view -> {
            if (flowCode != null && !TextUtils.isEmpty(flowCode)) {
                if (isGRUser) {
                    presenter.requestSendMsgCode(flowCode);
                } else {
                    presenter.requestFRSendMsgCode(flowCode);
                }
            }
        });

        auth_submit_button.setOnClickListener(view -> {
            String authMsg = "";
            // The text is trimmed, so input made only of spaces passes this check but ends up
            // empty, and nothing is sent.
            if (et_auth_msg != null && !TextUtils.isEmpty(et_auth_msg.getText())) {
                authMsg = et_auth_msg.getText().toString().trim();
            }
            if (!TextUtils.isEmpty(authMsg) && !TextUtils.isEmpty(flowCode)) {
                // Shown here, and hidden only by requestAuthSuccess, toastMessage or
                // showEmptyView.
                load_progressbar.setVisibility(View.VISIBLE);
                if (isGRUser) {
                    presenter.requestAuthLogin(flowCode, authMsg);
                } else {
                    presenter.requestFRAuthLogin(flowCode, authMsg);
                }
            }
        });
        rl_back.setOnClickListener(view -> finish());
    }

    /**
     * 控件的监听
     */
    private void setTextWatcher() {
        if (et_auth_msg != null) {
            // All three callbacks set the button state, but afterTextChanged runs last for each
            // edit, so its check on the new length decides the final state. When the first digit
            // is typed, beforeTextChanged sees empty text and disables the button, onTextChanged
            // has before = 0 and disables it, and afterTextChanged sees length 1 and enables it.
            et_auth_msg.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    if (s != null && s.length() > 0) {
                        auth_submit_button.setEnabled(true);
                        auth_submit_button.setTextColor(Color.WHITE);
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_selected));


                    } else {
                        auth_submit_button.setEnabled(false);
                        auth_submit_button.setTextColor(ContextCompat.getColor(TljUserDeviceAuthActivity.this, R.color.general_font_color));
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_unselected));
                    }
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (before <= 0) {
                        auth_submit_button.setEnabled(false);
                        auth_submit_button.setTextColor(ContextCompat.getColor(TljUserDeviceAuthActivity.this, R.color.general_font_color));
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_unselected));
                    } else {
                        auth_submit_button.setEnabled(true);
                        auth_submit_button.setTextColor(Color.WHITE);
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_selected));
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (editable != null && editable.length() > 0) {
                        auth_submit_button.setEnabled(true);
                        auth_submit_button.setTextColor(Color.WHITE);
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_selected));
                    } else {
                        auth_submit_button.setEnabled(false);
                        auth_submit_button.setTextColor(ContextCompat.getColor(TljUserDeviceAuthActivity.this, R.color.general_font_color));
                        auth_submit_button.setBackground(getResources().getDrawable(R.drawable.auth_device_btn_unselected));
                    }
                }
            });
        }
    }

    /**
     * 倒计时
     */
    private void reCount() {
        // Disables the code button first, so it cannot be tapped while the countdown runs.
        tv_auth_msg_code.setEnabled(false);
        tv_auth_msg_code.setTextColor(ContextCompat.getColor(TljUserDeviceAuthActivity.this, R.color.general_font_color));
        tv_auth_msg_code.setBackground(getResources().getDrawable(R.drawable.auth_msgcode_unselected));

        // bindUntilEvent(DESTROY) disposes the countdown when the activity is destroyed, so no
        // callback touches views after that. doOnSubscribe shows 60 as soon as the subscription
        // starts.
        RxCountDown.countDown(60)
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .doOnSubscribe(disposable -> tv_auth_msg_code.setText(String.format(getString(R.string.user_code_countdown), 60)))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Integer num) {
                        tv_auth_msg_code.setText(String.format(getString(R.string.user_code_countdown), num));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                        tv_auth_msg_code.setText("获取验证码");
                        tv_auth_msg_code.setEnabled(true);
                        tv_auth_msg_code.setTextColor(ContextCompat.getColor(TljUserDeviceAuthActivity.this, R.color.white));
                        tv_auth_msg_code.setBackground(getResources().getDrawable(R.drawable.auth_msgcode_selected));
                    }
                });
    }

    @Override
    public void setPresenter() {
        presenter = new TljAuthPresenter();
    }

    @Override
    public void showEmptyView() {
        load_progressbar.setVisibility(View.GONE);
    }

    /**
     * Hides the progress overlay first, so any message from the presenter also ends a pending
     * submit.
     */
    @Override
    public void toastMessage(String message) {
        load_progressbar.setVisibility(View.GONE);
        ToastUtils.showShort(message);
    }

    /**
     * Called after a code request succeeds; starts the resend countdown.
     */
    @Override
    public void reeustMsgCodeSuccess() {
        ToastUtils.showLong("发送成功");
        reCount();
    }

    @Override
    public void requestAuthSuccess() {
        // Finishes the screen without setting a result.
        load_progressbar.setVisibility(View.GONE);
        ToastUtils.showShort("授权设备成功");
        finish();
    }
}
