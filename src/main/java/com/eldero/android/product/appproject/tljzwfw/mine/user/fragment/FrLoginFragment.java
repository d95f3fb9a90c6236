/*
 * Login screen for one account type. It reads a user name and password, checks that neither is
 * empty, shows a progress overlay and passes both to TljUserPresenter.requestFRLogin. The outcome
 * comes back through the TljUserConstract.View callbacks, which hide the overlay, and requestAuth
 * may open a dialog that leads to TljUserDeviceAuthActivity. Two text links open web pages in
 * TljWebviewActivity, and a toggle switches the password between plain and masked text. A "login"
 * event on RxBus makes the fragment press back on its activity. FrLoginFragment_ViewBinding fills
 * the view fields, which must be bound before initView runs.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.fragment;

import android.annotation.SuppressLint;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljUserDeviceAuthActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserConstract;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserPresenter;
import com.eldero.android.product.component.zhh.activity.TljWebviewActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;

import io.reactivex.functions.Consumer;

public class FrLoginFragment extends BaseFragment<TljUserPresenter> implements TljUserConstract.View {

    @BindView(R.id.register_tv)
    TextView register_tv;

    @BindView(R.id.findpwd_tv)
    TextView findpwd_tv;

    @BindView(R.id.loginname_et)
    EditText loginname_et;

    @BindView(R.id.password_et)
    EditText password_et;

    @BindView(R.id.login_button)
    Button login_button;

    @BindView(R.id.login_progressbar)
    RelativeLayout login_progressbar;

    @BindView(R.id.tgbtn_pwd_view)
    ToggleButton tgbtn_pwd_view;

    /**
     * Hold the text read on the latest accepted tap of the login button. Each tap overwrites them
     * before validation.
     */
    private String loginname;
    private String password;

    private TljUserModel tljUserModel = new TljUserModel();

    @Override
    protected int getContentViewId() {
        // This layout must contain every id bound in FrLoginFragment_ViewBinding, or binding
        // throws.
        return R.layout.fragment_login_fr;
    }

    @Override
    public void setPresenter() {
        presenter = new TljUserPresenter();
    }

    @Override
    protected void initData() {
    }



    @Override
    protected void initView() {
        initRxBus();
        register_tv.setOnClickListener(view -> {
            // Opens the registration web page. The three trailing arguments are passed unchanged
            // to TljWebviewActivity.
            TljWebviewActivity.intentActivity(getActivity(), "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway" +
                    "/leg-register/index.html", "", "", "0");
        });

        findpwd_tv.setOnClickListener(view -> {
            TljWebviewActivity.intentActivity(getActivity(), "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway" +
                    "/person/view/forget.html", "", "", "0");
        });

        login_button.setOnClickListener(view -> {
            // A tap that DoubleClickUtils flags as a repeat is dropped before any field is read,
            // so a quick second tap does not send a second request.
            if (DoubleClickUtils.isDoubleClick()) {
                return;
            }
            loginname = loginname_et.getText().toString();
            password = password_et.getText().toString();

            // The name is checked before the password, so with both empty only the name prompt
            // shows. Either failure returns before the overlay appears or the presenter is called.
            if ((loginname ==null || TextUtils.isEmpty(loginname))) {
                ToastUtils.showShort("请输入法人用户名/经办人用户名");
                return;
            }

            if ((password ==null || TextUtils.isEmpty(password))) {
                ToastUtils.showShort("请输入密码");
                return;
            }
            // The overlay stays visible until toastMessage, requestSuccess or requestAuth hides
            // it.
            login_progressbar.setVisibility(View.VISIBLE);
            presenter.requestFRLogin(loginname, password);
        });

        tgbtn_pwd_view.setOnCheckedChangeListener((button, isCheck) -> {
            if (isCheck) {
                // 显示为普通文本
                password_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                // 显示为密文
                password_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }

            // Swapping the transformation method can reset the cursor, so this moves it to the
            // end, for example to index 6 for a six-character password. An empty field is skipped.
            if (password_et != null && password_et.getText() != null && password_et.getText().length() > 0) {
                password_et.setSelection(password_et.getText().toString().length());
            }
        });
    }

    @SuppressLint("CheckResult")
    private void initRxBus(){
        // Every "login" event backs out of the host activity, whatever its payload. Composing with
        // bindToLifecycle ties the subscription to this fragment's lifecycle.
        RxBus.getInstace().toObservable("login").compose(this.bindToLifecycle()).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(RxEventMsg frRxeventmsg) throws Exception {
                getActivity().onBackPressed();
            }
        });
    }


    @Override
    public void showEmptyView() {

    }


    @Override
    public void toastMessage(String msg) {
        // The toast sits inside the null check, so once the binding has cleared the views, the
        // message is dropped along with the overlay update.
        if (login_progressbar != null) {
            login_progressbar.setVisibility(View.GONE);
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void requestSuccess() {
        if (login_progressbar != null) {
            login_progressbar.setVisibility(View.GONE);
        }
        // Unlike toastMessage, this success toast shows even when the views are already cleared.
        ToastUtils.showShort("登录成功");
    }

    @Override
    public void requestAuth(String serialnum, String phonenum) {
        // The overlay is hidden whether or not the dialog follows.
        login_progressbar.setVisibility(View.GONE);
        // An empty phonenum still opens the dialog; only a null phonenum or a null or empty serialnum
        // suppresses it.
        if (serialnum  !=null &&
                phonenum !=null &&
                !TextUtils.isEmpty(serialnum)) {
            showToAuthDialog(serialnum, phonenum);
        }
    }

    private void showToAuthDialog(String serialnum, String phonenum) {
        // Confirming opens the device authorisation screen with the values from requestAuth, and
        // cancelling just closes the dialog.
        AlertDialog.Builder builder  = new AlertDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage("设备未被授权访问，是否去授权?");
        builder.setPositiveButton("确定", (dialogInterface, i) -> {
            // Arguments go phonenum first, then serialnum; this screen passes false, GrLoginFragment
            // passes true.
            TljUserDeviceAuthActivity.intentActivity(getActivity(), phonenum, serialnum, false);
        });
        builder.setNegativeButton("取消", (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        builder.show();
    }

}
