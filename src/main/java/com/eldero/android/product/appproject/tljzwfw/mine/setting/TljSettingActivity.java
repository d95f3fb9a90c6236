/*
 * Drives a settings screen: it reads the stored user and saved preferences to set up the switches,
 * font-size buttons and visible rows, then routes every click through onClick to a handler for
 * that row. Font size, push and data-saving flags are kept in SPUtils under fixed keys, so changes
 * made here persist and can be read elsewhere. Slow work goes to the presenter, the version
 * checker or the push service. Replies come back through the View callbacks, the RxBus topics
 * "push" and "checkversion", or MyHandle messages, and each reply closes the progress dialog its
 * request opened: waitDialog for cache, version and push-off work, and the static mwaitDialog for
 * the password token refresh and push-on.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.setting;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.AboutUsActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.mvp.TljSettingContract;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.mvp.TljSettingPresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.versionupdate.VersionUpdate;
import com.eldero.android.product.component.zhh.activity.TljWebviewActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

public class TljSettingActivity extends BaseActivity<TljSettingPresenter> implements TljSettingContract.View, View.OnClickListener {
    @BindView(R.id.push_chooseimg)           ImageView   push_bg;                  //推送开关
    @BindView(R.id.saveflow_chooseimg)       ImageView   saveflow_bg;              //省流量模式开关
    @BindView(R.id.xiao)                     TextView    xiao;                     //小
    @BindView(R.id.zhong)                    TextView    zhong;                    //中
    @BindView(R.id.da)                       TextView    da;                       //大
    @BindView(R.id.logout_tv)                TextView    logoutTv;                 //登出按钮
    @BindView(R.id.rl_back)                  RelativeLayout rl_back;               //返回
    @BindView(R.id.tv_title)                 TextView    tv_title;                 //标题

    @BindView(R.id.rl_clearcache)            RelativeLayout rl_clearcache;         //清除缓存
    @BindView(R.id.tv_cache)                 TextView    tv_cache;                 //缓存大小

    @BindView(R.id.rl_version_update)        RelativeLayout rl_version_update;     //版本升级
    @BindView(R.id.rl_aboutus)               RelativeLayout rl_aboutus;            //关于我们
    @BindView(R.id.rl_updatepwd)             RelativeLayout rl_updatepwd;          //修改密码
    @BindView(R.id.line_seven)               View          line_seven;

    /**
     * Boxed flags filled in initView from SPUtils; they must be set before any click handler reads
     * them, or unboxing would throw.
     */
    private Boolean       ispushopen;                 //推送是否开启
    private Boolean       issaveflowopen;             //省流量模式是否开启

    private ProgressDialog waitDialog;                //检查版本、清除缓存、关闭推送的弹窗
    /**
     * Static so that the static MyHandle can dismiss it without an activity reference; onDestroy
     * clears it.
     */
    private static ProgressDialog mwaitDialog;                //修改密码更新Token、开启推送的弹窗
    /**
     * Created in initView on the UI thread, so its messages are handled on that thread's looper.
     */
    private MyHandle mMyHandle;

    private TljUserBean tljUserBean;
    private TljUserModel tljUserModel;

    @Override
    protected int getContentViewId() {
        return R.layout.tlj_product_setting;
    }

    @Override
    public void setPresenter() {
        presenter = new TljSettingPresenter();
    }

    @Override
    protected void initView() {
        // With no stored user the change-password row and its divider are hidden; that click path
        // would otherwise send the user to login.
        tljUserBean = new TljUserModel().querytljUser();
        if (tljUserBean == null) {
            line_seven.setVisibility(View.GONE);
            rl_updatepwd.setVisibility(View.GONE);
        }else {
            line_seven.setVisibility(View.VISIBLE);
            rl_updatepwd.setVisibility(View.VISIBLE);
        }
        tv_title.setText("设置");
        tljUserModel = new TljUserModel();
        mMyHandle=new MyHandle(this);
        // Both switches default to off when nothing has been saved yet.
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen",false);
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen",false);
        push_bg.setImageResource(ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        saveflow_bg.setImageResource(issaveflowopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
        settingFontSize();

        xiao.setOnClickListener(this);
        zhong.setOnClickListener(this);
        da.setOnClickListener(this);
        push_bg.setOnClickListener(this);
        saveflow_bg.setOnClickListener(this);
        logoutTv.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        rl_clearcache.setOnClickListener(this);
        rl_version_update.setOnClickListener(this);
        rl_updatepwd.setOnClickListener(this);
        rl_aboutus.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initData() {
        // Queried again here so the logout button reflects the current session; it shows only when
        // the user has both a non-empty token and a non-empty app session.
        tljUserBean = tljUserModel.querytljUser();
        logoutTv.setVisibility((tljUserBean != null && !StringUtils.isEmpty(tljUserBean.getToken()) &&!StringUtils.isEmpty(tljUserBean.getAppsession())) ?View.VISIBLE:View.GONE);
        presenter.computeCacheSize();
        // Result of turning push off, which pushClick starts with unregisterPush; the message
        // content must be a Boolean or the cast below throws.
        RxBus.getInstace().toObservable("push").compose(bindToLifecycle()).subscribe(msg -> {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
            // 关闭推送的结果
            if ((Boolean) msg.content) {
                // Only a confirmed close flips the flag and the preference; on failure both stay
                // on.
                ispushopen = false;
                SPUtils.init().put("issetting_pushopen",false);
                push_bg.setImageResource(R.drawable.checkbox_setting_off);
                ToastUtils.showShort(R.string.setting_pushinfo_close);
            }else{
                ToastUtils.showShort(R.string.setting_pushinfo_close_error);
            }
        });
        //版本检查结果
        RxBus.getInstace().toObservable("checkversion").compose(bindToLifecycle()).subscribe(msg -> {
            if (waitDialog != null) {
                waitDialog.dismiss();
            }
        });
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void onClick(View v) {
        // Quick repeated taps are dropped, so a dialog or request is not started twice.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.rl_back:           //返回
                finish();
                break;
            case R.id.xiao:           //字体小
                // The mapping is xiao = 0, zhong = 1, da = 2, as ArticleFragment reads them.
                // settingFontSize reads the same values, so change both places together.
                SPUtils.init().put("font_pos",0);
                settingFontSize();
                break;
            case R.id.zhong:          //字体中
                SPUtils.init().put("font_pos",1);
                settingFontSize();
                break;
            case R.id.da:             //字体大
                SPUtils.init().put("font_pos",2);
                settingFontSize();
                break;
            case R.id.push_chooseimg:   //推送开关
                pushClick();
                break;
            case R.id.saveflow_chooseimg:      //省流量模式开关
                saveflowClick();
                break;
            case R.id.rl_clearcache:          //清除缓存
                clearCache();
                break;
            case R.id.rl_version_update:      //检查新版本
                checkVersion();
                break;
            case R.id.rl_aboutus:      //关于我们
                AboutUsActivity.intent(this);
                break;
            case R.id.logout_tv:      //退出登录
                new AlertDialog.Builder(this)
                        .setTitle(R.string.mine_logout_title)
                        .setMessage(R.string.mine_logout_message)
                        .setPositiveButton(R.string.sure, (di, i) -> {
                            //做退出登录操作
                            if(tljUserBean != null){
                                // User type "gr" goes to requestLoginOut; any other type, null
                                // included, goes to requestFrLoginOut. With no user nothing is
                                // sent and the dialog just closes.
                                if("gr".equals(tljUserBean.getUsertype())){
                                    presenter.requestLoginOut(tljUserBean.getToken(), tljUserBean.getAppsession());
                                }else{
                                    presenter.requestFrLoginOut(tljUserBean.getToken(), tljUserBean.getAppsession());
                                }
                            }
                            di.dismiss();
                        })
                        .setNegativeButton(R.string.cancle, (di, i) -> di.dismiss())
                        .show();
                break;
            case R.id.rl_updatepwd:      //修改密码
                // Read again because the user may have signed in since the screen was built. A
                // null or empty uuid sends the user to the login screen instead.
                tljUserBean = new TljUserModel().querytljUser();
                if(tljUserBean==null||tljUserBean.getUuid()==null|| TextUtils.isEmpty(tljUserBean.getUuid())){
                    intentLogin();
                }else{
                    if (presenter != null) {
                        presenter.requestUpdateToken(tljUserBean.getUuid(),tljUserBean.getUsertype());
                    }
                    // The wait dialog is shown only while the window has focus; updateTokenSuccess
                    // and updateTokenFail check for null and showing before dismissing it.
                    if (hasWindowFocus()) {
                        mwaitDialog = new ProgressDialog(this);
                        mwaitDialog.setMessage(getString(R.string.please_wait));
                        mwaitDialog.setCanceledOnTouchOutside(false);
                        mwaitDialog.show();
                    }
                }

                break;
        }
    }

    private void intentLogin(){
        Intent it = new Intent();
        it.setClass(this, TljMineLoginActivity.class);
        startActivity(it);
    }


    /**
     * 设置字体大小
     */
    private void settingFontSize() {
        // Defaults to 1, so the middle button is highlighted when nothing is saved. The selected
        // button gets the select background and white text; the others get the plain background
        // and theme colour. A stored value outside 0 to 2 leaves all three unselected.
        int pos = SPUtils.init().getInt("font_pos", 1);
        xiao.setBackgroundResource(pos==0 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        zhong.setBackgroundResource(pos==1 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        da.setBackgroundResource(pos==2 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
        xiao.setTextColor(pos==0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        zhong.setTextColor(pos==1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
        da.setTextColor(pos==2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this, R.color.app_theme_color));
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // An empty size label is taken to mean there is nothing to clear, so the success toast is
        // shown without asking the presenter.
        if (StringUtils.isEmpty(tv_cache.getText().toString())) {
            ToastUtils.showShort(R.string.navigation_clearcache_success);
            return;
        }
        if (hasWindowFocus()) {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("确定清空缓存？")
                    .setPositiveButton("确定", (di, i) -> {
                        di.dismiss();
                        // This dialog is closed in showCacheSize.
                        waitDialog = new ProgressDialog(this);
                        waitDialog.setMessage(getString(R.string.navigation_clearcache_loading));
                        waitDialog.show();
                        presenter.clearCache();
                    })
                    .setNegativeButton("取消", (di, i) -> di.dismiss())
                    .show();
        }
    }

    @Override
    public void showCacheSize(String size) {
        // Also ends the clear-cache dialog, because that flow finishes by showing a new size.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        tv_cache.setText(size);
    }


    /** The static dialog must not outlive this screen. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mwaitDialog != null) {
            mwaitDialog.dismiss();
            mwaitDialog = null;
        }
    }

    @Override
    public void loginOutSuccess(){
        ToastUtils.showShort("退出登录成功");
        finish();
    }

    @Override
    public void updateTokenSuccess(String createUrl){
        // createUrl is only checked for being non-empty; the page opened carries the stored user's
        // token, not createUrl.
        if (mwaitDialog != null && mwaitDialog.isShowing()) mwaitDialog.dismiss();
        if(createUrl!=null&&!TextUtils.isEmpty(createUrl)){
            TljWebviewActivity.intentActivity(this,
                    "https://portal.example/jmportal/resources/gjtljHtmls/railway/replace-password/index.html?token="+tljUserBean.getToken(),
                    "", "","0");
        }
    }

    @Override
    public void updateTokenFail(){
        if(mwaitDialog!=null&&mwaitDialog.isShowing()){
            mwaitDialog.dismiss();
        }
        // The dialog cannot be cancelled, so the only way out is to confirm, which drops the local
        // session and opens login.
        if (hasWindowFocus()) {
            new AlertDialog.Builder(TljSettingActivity.this)
                    .setTitle("提示")
                    .setMessage("更新用户信息失败，请重新登录！")
                    .setPositiveButton("确定", (di, i) -> {
                        di.dismiss();
                        LoginOut();
                        intentLogin();
                    })
                    .setCancelable(false)
                    .show();
        }
    }

    /**
     * Clears the stored user, the JS SDK login state, and posts "loginout" with null content so
     * subscribers to that topic can react.
     */
    public void LoginOut() {
        if(tljUserModel!=null){
            tljUserModel.userLoginOut();
        }
        ElderoJSSDKUtil.LoginOut();
        RxBus.getInstace().post("loginout",null);
    }


    /**
     * 推送开关操作
     */
    public void pushClick() {
        // Turning push off is asynchronous: the outcome arrives on the RxBus "push" topic handled
        // in initData, which updates the flag, preference and icon.
        if (ispushopen) {
            //关闭推送
            if (hasWindowFocus()){
                waitDialog = new ProgressDialog(this);
                waitDialog.setMessage(getString(R.string.please_wait));
                waitDialog.setCanceledOnTouchOutside(false);
                waitDialog.show();
            }
            XGPushManager.unregisterPush(UtilsInit.getApp());
        } else {
            //开启推送
            if (hasWindowFocus()) {
                mwaitDialog = new ProgressDialog(this);
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
            }
            // Turning push on is handled in this callback. It records success or failure and then
            // posts to MyHandle, so dialog and icon changes run through the handler rather than in
            // the callback.
            XGPushManager.registerPush(UtilsInit.getApp(), new XGIOperateCallback() {
                //注册成功的回调
                @Override
                public void onSuccess(Object data, int flag) {
                    ispushopen = true;
                    SPUtils.init().put("issetting_pushopen",true);
                    mMyHandle.sendEmptyMessage(1);
                }

                //注册失败的回调
                @Override
                public void onFail(Object data, int errCode, String msg) {
                    // The preference is left unchanged on failure, so the stored value stays off.
                    ispushopen = false;
                    ToastUtils.showShort(R.string.setting_pushinfo_open_fail);
                    mMyHandle.sendEmptyMessage(2);
                }
            });
        }
    }

    /**
     * 省流量模式开关操作
     */
    public void saveflowClick() {
        // Purely local: the icon, flag and toast change at once, then the new value is saved under
        // the same key initView reads.
        if (issaveflowopen) {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_off);
            issaveflowopen = false;
            ToastUtils.showShort(R.string.setting_nopictures_close);
        } else {
            saveflow_bg.setImageResource(R.drawable.checkbox_setting_on);
            issaveflowopen = true;
            ToastUtils.showShort(R.string.setting_nopictures_open);
        }
        SPUtils.init().put("issetting_saveflowopen", issaveflowopen);
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // The progress dialog is closed by the "checkversion" subscription in initData.
        VersionUpdate checkVersion = new VersionUpdate(this);
        if (hasWindowFocus()) {
            waitDialog = new ProgressDialog(this);
            waitDialog.setMessage("版本检查中..");
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
        checkVersion.request("about");
    }

    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Holds the activity through a WeakReference, so queued push results do not keep a finished
     * screen alive.
     */
    private static class MyHandle extends Handler {
        private WeakReference<TljSettingActivity> mActivity;
        private MyHandle(TljSettingActivity activity){
            mActivity=new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 means push registration succeeded and switches the icon on; what 2 means it
            // failed and only closes the dialog.
            if(msg.what==1){
                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                    mActivity.get().push_bg.setImageResource(R.drawable.checkbox_setting_on);
                    ToastUtils.showShort(R.string.setting_pushinfo_open);
                }
            }else if(msg.what==2){
                if (mwaitDialog != null) {
                    mwaitDialog.dismiss();
                }
            }
        }
    }
}
