/*
 * Shows the user header of a personal tab and sends each tap to a sub-screen, the login screen or
 * an embedded web page. The presenter's queryUserInfo result arrives in setUserInfo, which sets
 * hasLogin, hasAuthen and tljUserBean. onClick reads those three to choose between opening login,
 * showing a toast or going ahead. The avatar, user-info and name entries first ask the presenter
 * for a fresh token behind a blocking dialog; updateTokenSuccess then opens the page picked by
 * type, and updateTokenFail logs out. RxBus "login" and "loginout" events re-query the user so the
 * header follows session changes, and a bottom sheet lets the user pick a photo by camera or
 * album.
 */
package com.eldero.android.product.appproject.tljzwfw.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.IntentUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.AdvisoryListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.HandlingListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.LincenceListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMineContract;
import com.eldero.android.product.appproject.tljzwfw.mine.mvp.TljMinePresenter;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.TljSettingActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.SuggestionListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.message.MessageActivity;
import com.eldero.android.product.component.zhh.activity.TljWebviewActivity;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.product.utils.RxEventMsg;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

/**
 * 描述：我的页面
 */
public class TljMineFragment extends BaseFragment<TljMinePresenter> implements TljMineContract.View, View.OnClickListener {

    @BindView(R.id.mine_user_avatar)
    ImageView avatarImg;//头像
    @BindView(R.id.tv_user)
    TextView tv_user;//用户信息：未登录时为"未登录"，未实名时提示实名认证，已实名后为姓名、登录名或电话
    @BindView(R.id.user_avatar_linear)
    RelativeLayout avatarLinear;//修改用户头像
    @BindView(R.id.mine_message_tv)
    TextView messageRl;
    @BindView(R.id.iv_setting)
    ImageView iv_setting;//设置
    @BindView(R.id.mine_setting_tv)
    TextView settingRl;
    @BindView(R.id.iv_top_banner)
    ImageView iv_top_banner;//顶部背景图
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;//顶部
    @BindView(R.id.mine_userInfo_tv)
    TextView mine_userInfo_tv;
    @BindView(R.id.ll_mine_handling)
    LinearLayout ll_mine_handling;//办理记录
    @BindView(R.id.ll_mine_licence)
    LinearLayout ll_mine_licence;//批复证件
    @BindView(R.id.ll_mine_advisory)
    LinearLayout ll_mine_advisory;//我的咨询
    @BindView(R.id.ll_mine_suggestion)
    LinearLayout ll_mine_suggestion;//意见建议
    @BindView(R.id.ll_mine_collection)
    LinearLayout ll_mine_collection;//我的收藏

    /**
     * Set only in setUserInfo: true once a non-null bean arrives and false on null. Every gated
     * entry in onClick checks it before touching tljUserBean.
     */
    private boolean hasLogin = false;
    /**
     * True when the bean's card id is non-empty. Only the tv_user click reads it, and it is only
     * consulted after hasLogin is true.
     */
    private boolean hasAuthen = false;//是否实名认证
    /**
     * Keeps the last non-null bean and is not cleared when setUserInfo receives null, so hasLogin,
     * not this field's nullness, tells whether a user is logged in.
     */
    private TljUserBean tljUserBean;

    //跳转内嵌H5的type，可能是个人中心，也可能是授权验证码输入的页面，标识进行区分
    private int type = 0;//0:个人中心 1:授权验证码

    /**
     * Wait dialog for the avatar upload, created in showWaitDialog and closed in showAvatar. It is
     * separate from the static mwaitDialog used for token requests.
     */
    ProgressDialog waitDialog;

    private String logintype;

    @Override
    protected int getContentViewId() {
        return R.layout.tlj_mine_new_fragment;
    }

    /**
     * Registers this fragment as the listener for eleven views. settingRl and rl_top get no
     * listener, so only iv_setting opens settings.
     */
    @Override
    protected void initView() {
        //处理沉浸式状态栏
        BarUtils.hideStatusBar(getActivity(),false);

        // The subscriptions are made here, once per view creation, and are tied to the lifecycle
        // inside initRxBus.
        initRxBus();
        setTopBgHeight();
        avatarLinear.setOnClickListener(this);
        messageRl.setOnClickListener(this);
        iv_setting.setOnClickListener(this);
        mine_userInfo_tv.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        tv_user.setOnClickListener(this);
        ll_mine_handling.setOnClickListener(this);
        ll_mine_licence.setOnClickListener(this);
        ll_mine_advisory.setOnClickListener(this);
        ll_mine_suggestion.setOnClickListener(this);
        ll_mine_collection.setOnClickListener(this);
    }

    /**
     * Keeps the banner's aspect ratio fixed to the screen width. For example, a 1080 px wide
     * screen gives 1080 × 0.524 = 565.92, which the int cast truncates to 565 px. Only the
     * existing layout params object is changed.
     */
    private void setTopBgHeight(){
        int realHeight = (int) (ScreenUtils.getScreenWidth()*0.524);
        iv_top_banner.getLayoutParams().height = realHeight;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // initView runs once, so the status-bar state is applied again each time this fragment is
        // shown after being hidden.
        if (!hidden) {//fragment显示时
            //处理沉浸式状态栏
            BarUtils.hideStatusBar(getActivity(),false);
        }
    }

    @Override
    protected void initData() {
        // The answer comes back through setUserInfo. Until it does, hasLogin is false and every
        // gated entry opens the login screen.
        presenter.queryUserInfo();
        logintype = SPUtils.init().getString("login_type", "1");
    }

    @Override
    public void setPresenter() {
        presenter = new TljMinePresenter();
    }

    /**
     * TOAST
     */
    @Override
    public void toastMessage(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showEmptyView() {
    }

    /**
     * Both events lead to the same re-query, so the header and the flags follow login or logout
     * made anywhere, including this fragment's own LoginOut. bindToLifecycle ends the
     * subscriptions with the fragment's lifecycle, and CheckResult is suppressed because the
     * returned Disposable is not kept.
     */
    @SuppressLint("CheckResult")
    private void initRxBus() {
        //收到登录成功
        RxBus.getInstace().toObservable("login").compose(bindToLifecycle()).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(RxEventMsg rxEventMsg) throws Exception {
                //重新查询用户数据刷新ui
                presenter.queryUserInfo();
            }
        });

        //收到注销
        RxBus.getInstace().toObservable("loginout").compose(bindToLifecycle()).subscribe(new Consumer<RxEventMsg>() {
            @Override
            public void accept(RxEventMsg rxEventMsg) throws Exception {
                //重新查询用户数据刷新ui
                presenter.queryUserInfo();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps, so one double tap cannot start two activities or two token
        // requests.
        if (DoubleClickUtils.isDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_setting://设置
                startActivity(new Intent(getActivity(), TljSettingActivity.class));
                break;
            case R.id.mine_message_tv://消息中心
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            // Unlike the avatar case, type is left unchanged here. It opens the personal-centre
            // page at first, but after a tv_user tap has set type to 1 it opens the
            // authorization-code page.
            case R.id.mine_userInfo_tv://用户信息入口（请求更新token，沿用当前type）
                if (!hasLogin) {
                    intentLogin();
                    break;
                }
                // tljUserBean is non-null here because hasLogin only becomes true after
                // setUserInfo stores a bean. Either token callback dismisses the static dialog.
                presenter.requestUpdateToken(tljUserBean.getUuid(),tljUserBean.getUsertype());
                mwaitDialog = new ProgressDialog(getActivity());
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
                break;
            case R.id.mine_user_avatar://头像（请求更新token）
                if (!hasLogin) {
                    intentLogin();
                    break;
                }
                // Type 0 makes updateTokenSuccess open the personal-centre page with token, user
                // type and uid.
                type = 0;
                presenter.requestUpdateToken(tljUserBean.getUuid(),tljUserBean.getUsertype());
                mwaitDialog = new ProgressDialog(getActivity());
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
                break;
            case R.id.tv_user://用户信息（如已登录，未实名的跳授权验证码界面，已实名则不跳转）
                if (!hasLogin) {
                    intentLogin();
                    break;
                }
                // A verified user tapping the name gets no response at all.
                if(hasAuthen){//已登录且已实名则不进行跳转
                    break;
                }
                type = 1;//此处因为触发的是授权验证码，与请求token标识区分
                // Type 1 makes the success callback open the authorization-code page with the
                // token only.
                presenter.requestUpdateToken(tljUserBean.getUuid(),tljUserBean.getUsertype());
                mwaitDialog = new ProgressDialog(getActivity());
                mwaitDialog.setMessage(getString(R.string.please_wait));
                mwaitDialog.setCanceledOnTouchOutside(false);
                mwaitDialog.show();
                break;
            case R.id.ll_mine_handling://办理记录
                if(!hasLogin){
                    intentLogin();
                }else{
                    // Uses the same unverified rule as setUserInfo, where a null or empty card id
                    // means not verified. Such users get a toast pointing them to the avatar
                    // instead of the list.
                    if(tljUserBean.getCardid()==null||TextUtils.isEmpty(tljUserBean.getCardid())){
                        //未实名
                        ToastUtils.showShort("请点击上方头像前往实名认证！");
                    }else{
                        startActivity(new Intent(getActivity(), HandlingListActivity.class));
                    }
                }

                break;
            case R.id.ll_mine_licence://批复证件
                if(!hasLogin){
                    intentLogin();
                }else{
                    if(tljUserBean.getCardid()==null||TextUtils.isEmpty(tljUserBean.getCardid())){
                        //未实名
                        ToastUtils.showShort("请点击上方头像前往实名认证！");
                    }else{
                        startActivity(new Intent(getActivity(), LincenceListActivity.class));
                    }
                }
                break;
            case R.id.ll_mine_advisory://我的咨询
                if(!hasLogin){
                    intentLogin();
                }else{
                    startActivity(new Intent(getActivity(), AdvisoryListActivity.class));
                }
                break;
            case R.id.ll_mine_suggestion://意见建议
                if(!hasLogin){
                    intentLogin();
                }else{
                    startActivity(new Intent(getActivity(), SuggestionListActivity.class));
                }
                break;
            case R.id.ll_mine_collection://我的收藏（H5）
                if(!hasLogin){
                    intentLogin();
                }else{
                    // The collection page gets the user's uuid straight in the query string, with
                    // no token request and no wait dialog.
                    String url = "https://gov-portal.example/jmportal/resources/gjtljHtmls/railway/my-collect/index.html?userId="+tljUserBean.getUuid();
                    TljWebviewActivity.intentActivity(getActivity(),url,"","0","0",true);
                }
                break;
        }
    }

    /**
     * 相关跳转登录页面
     */
    private void intentLogin() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), TljMineLoginActivity.class);//登录
        startActivity(intent);
    }


    /**
     * 显示用户信息
     */
    @Override
    public void setUserInfo(TljUserBean bean) {
        // Null means no session: the default avatar is shown, the text reads as not logged in, and
        // hasLogin turns false.
        if (bean == null) {
            loadAvatar("", avatarImg);//头像显示默认头像
            tv_user.setText("未登录");//用户信息显示未登录
            tv_user.setTextColor(getResources().getColor(R.color.general_font_color));
            hasLogin = false;
        }else{
            // Stores the bean first so that later clicks and the token callbacks can read the
            // uuid, user type and card id.
            tljUserBean = bean;
            hasLogin = true;
            String headpic = tljUserBean.getHeadpic();
            String username = tljUserBean.getUsername();
            String loginname = tljUserBean.getLoginname();
            String mobile = tljUserBean.getMobile();
            String cardid = tljUserBean.getCardid();
            loadAvatar(headpic, avatarImg);//用户登录头像
            //显示用户信息(显示顺序：姓名>登录名>手机)
            //实名标识（通过身份证号是否为空进行标识，空为未实名，非空则为实名完成）
            if(cardid==null||TextUtils.isEmpty(cardid)){
                hasAuthen = false;
                tv_user.setText("【未实名，请先实名认证】");
                tv_user.setTextColor(getResources().getColor(R.color.color11));
            }else {
                hasAuthen = true;
                tv_user.setTextColor(getResources().getColor(R.color.general_font_color));
                // Tries the name first, then the login name, then the mobile number. If all three
                // are empty, setText is never called and tv_user keeps its previous text.
                if (username != null && !TextUtils.isEmpty(username)) {
                    tv_user.setText(username);
                } else if (loginname != null && !TextUtils.isEmpty(loginname)) {
                    tv_user.setText(loginname);
                } else if (mobile != null && !TextUtils.isEmpty(mobile)) {
                    tv_user.setText(mobile);
                }
            }
        }
    }

    @Override
    public void showCollectionList(List<LightAppBean> list) {}

    @Override
    public void showCount(String providentCount, String socialSecurityCount, String taxCount) {}

    /**
     * Reached after a new avatar is uploaded. It swaps the image, closes the upload dialog if one
     * was created, and confirms with a toast.
     */
    @Override
    public void showAvatar(String headPicUrl) {
        loadAvatar(headPicUrl, avatarImg);
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
        ToastUtils.showShort(R.string.uploadhead_success);
    }


    /**
     * 更新token成功回调
     */
    @Override
    public void updateTokenSuccess(String token) {
        // The dialog is closed first so it goes away even when the token is empty or no bean is
        // stored and nothing opens.
        if(mwaitDialog!=null&&mwaitDialog.isShowing()){
            mwaitDialog.dismiss();
        }
        if(token==null||TextUtils.isEmpty(token)){
            return;
        }
        if(tljUserBean==null){
            return;
        }
        String url = "";
        // The type left by the last avatar or tv_user tap decides the page. 0 gives the personal
        // centre with token, user type and uid; any other value gives the authorization-code page
        // with only the token.
        if(type==0){//个人中心
            url = "https://gov-portal.example/jmportal/resources/gjtljHtmls/railway/personInfo/index.html?token="+token+"&usertype="+tljUserBean.getUsertype()+"&uid="+tljUserBean.getUuid();
            TljWebviewActivity.intentActivity(getActivity(),url,"个人中心","0","0");
        }else{//授权
            url = "https://gov-portal.example/jmportal/resources/gjtljHtmls/railway/personInfo/view/yzm.html?token="+token;
            TljWebviewActivity.intentActivity(getActivity(),url,"","0","0");
        }
    }

    /**
     * Static, so one dialog reference is shared by all instances of this fragment. It is assigned
     * in onClick and dismissed by both token callbacks.
     */
    private static ProgressDialog mwaitDialog;
    /**
     * 更新token失败
     */
    @Override
    public void updateTokenFail() {
        if(mwaitDialog!=null&&mwaitDialog.isShowing()){
            mwaitDialog.dismiss();
        }
        // The dialog cannot be cancelled, so the only way out is OK, which logs out and then opens
        // the login screen.
        new AlertDialog.Builder(getActivity())
                .setTitle("提示")
                .setMessage("更新用户信息失败，请重新登录！")
                .setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // LoginOut posts "loginout", so the subscription in initRxBus re-queries the
                    // user and resets the header.
                    LoginOut();// 退出登录
                    intentLogin();//跳转登录
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 退出登录方法
     */
    public void LoginOut() {
        // Ends the session in the user model and in the JS SDK before broadcasting, so the event
        // is posted only after both logout calls return.
        new TljUserModel().userLoginOut();
        ElderoJSSDKUtil.LoginOut();
        RxBus.getInstace().post("loginout", null);
    }

    /**
     * 展示头像
     *
     * @param headpicurl
     * @param avatarImg
     */
    private void loadAvatar(String headpicurl, ImageView avatarImg) {
        // The same default drawable serves as placeholder and error image, so an empty or failing
        // URL, as in the null-bean case, shows the default avatar.
        new LoaderUtils.Builder()
                .into(avatarImg)//加载到的控件
                .load(headpicurl)//图片url（或者drawable资源）
                .isCircle(true)//是否圆形
                .placeholder(R.drawable.mine_user_avatar)//占位图
                .error(R.drawable.mine_user_avatar)//错误图
                .show();
    }

    /**
     * Output path for the camera, set just before the camera launches and read back in
     * onActivityResult for request code 1.
     */
    private String fileName;

    /**
     * 拍照 相册选择头像
     */
    @SuppressLint("CheckResult")
    public void showDialog() {
        // One RxPermissions instance backs both buttons of the bottom sheet.
        RxPermissions rxPermission = new RxPermissions(getActivity());
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).create();
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        // Without a window the custom layout cannot be applied, so the sheet is not shown at all.
        if (window == null) {
            return;
        }
        // The dialog is shown before window.setContentView so that the custom layout replaces the
        // content the AlertDialog installs when it is first shown.
        dialog.show();
        window.setContentView(R.layout.submit_choose_bottom_dialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager windowManager = getActivity().getWindowManager();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        // The sheet spans the full screen width in pixels and sits at the bottom edge.
        lp.width = outMetrics.widthPixels;
        lp.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.GeneralDialogAnimation);
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setAttributes(lp);

        // ensure requests the permissions on each click and emits a single true only if every
        // listed permission is granted. The camera needs both CAMERA and storage because the photo
        // is written to a file.
        RxView.clicks(window.findViewById(R.id.takephoto)).compose(bindToLifecycle())
                .compose(rxPermission
                        .ensure(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                .subscribe(granted -> {
                    dialog.dismiss();
                    if (granted) {
                        File photoDir = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_PICTURES);
                        if (photoDir == null) {
                            return;
                        }
                        // The file name comes from the current time in milliseconds, so each
                        // capture gets its own file in the pictures cache directory.
                        fileName = photoDir.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
                        Intent intent = IntentUtils.getCameraIntent(new File(fileName));
                        // Request code 1 means camera and 2 means album; onActivityResult branches
                        // on these two values.
                        startActivityForResult(intent, 1);
                    } else {
                        ToastUtils.showShort("相机权限申请失败");
                    }
                });

        RxView.clicks(window.findViewById(R.id.album)).compose(bindToLifecycle())
                .compose(rxPermission.ensure(Manifest.permission.WRITE_EXTERNAL_STORAGE)).subscribe(granted -> {
            dialog.dismiss();
            if (granted) {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 2);
            } else {
                ToastUtils.showShort("您没有授权，请在设置中打开授权");
            }
        });

        window.findViewById(R.id.cancle).setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * The dialog is created only while the activity window has focus. Otherwise waitDialog keeps
     * its previous value, which is why showAvatar null-checks it.
     */
    public void showWaitDialog() {
        if (getActivity().hasWindowFocus()) {
            waitDialog = new ProgressDialog(getActivity());
            waitDialog.setMessage(getString(R.string.please_wait_uploadhead));
            waitDialog.setCanceledOnTouchOutside(false);
            waitDialog.show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Both branches only show the upload wait dialog after confirming that the picked or
            // captured file exists.
            if (resultCode == Activity.RESULT_OK && requestCode == 2) {
                Uri select = data.getData();
                if (select != null) {
                    // The returned content Uri is resolved to a File so that its existence can be
                    // checked.
                    File file = FileUtils.getFileFromUri(getActivity(), select);
                    if (file != null && file.exists()) {
                        showWaitDialog();
                    }
                }
            } else if (resultCode == Activity.RESULT_OK && requestCode == 1) {
                // new File throws NullPointerException if fileName is null. That exception, like
                // one from null data in the album branch, is printed and swallowed by the catch
                // below.
                File file = new File(fileName);
                if (file != null && file.exists()) {
                    showWaitDialog();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
