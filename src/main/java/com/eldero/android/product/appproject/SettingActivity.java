/*
 * Settings screen for font size, push notifications, a no-pictures mode and logout, each saved
 * through SPUtils keys. initView loads the saved flags and paints the checkbox images, and
 * initData shows logout only for a user with a login id. It also subscribes to the RxBus "push"
 * event, which reports the result of turning push off. Turning push on instead goes through an XG
 * callback that posts to MyHandle. A progress dialog covers each push change while it is pending.
 */
package com.eldero.android.product.appproject;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import java.lang.ref.WeakReference;

public class SettingActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.top_toolbar) JmTopBar mTopToolBar;
  @BindView(R.id.push_chooseimg) ImageView push_bg;
  @BindView(R.id.saveflow_chooseimg) ImageView saveflow_bg;
  @BindView(R.id.xiao) TextView xiao;
  @BindView(R.id.zhong) TextView zhong;
  @BindView(R.id.da) TextView da;
  @BindView(R.id.logout_tv) TextView logoutTv;
  @BindView(R.id.logout_line) View logoutLine;

  /**
   * Mirrors the saved push flag: initView loads it, and the XG callbacks and the "push"
   * subscription change it.
   */
  private Boolean ispushopen;
  private Boolean issaveflowopen;
  /**
   * Static so the static MyHandle can reach it; used only while turning push on and cleared in
   * onDestroy.
   */
  private static ProgressDialog mwaitDialog;
  /**
   * Covers turning push off; only the "push" subscription in initData dismisses it.
   */
  private ProgressDialog waitDialog;
  private UserModel mUserModel;
  private UserInfoBean userInfoEntity;
  private MyHandle mMyHandle;

  @Override protected int getContentViewId() {
    return R.layout.product_setting;
  }

  @Override public void setPresenter() {
  }

  @Override protected void initView() {
    mUserModel = new UserModel();
    mMyHandle = new MyHandle(SettingActivity.this);
    // Defaults to false here, unlike the true default JmportalApplication uses when deciding
    // whether to register.
    ispushopen = SPUtils.init().getBoolean("issetting_pushopen", false);
    issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    push_bg.setImageResource(
        ispushopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
    saveflow_bg.setImageResource(
        issaveflowopen ? R.drawable.checkbox_setting_on : R.drawable.checkbox_setting_off);
    settingFontSize();
    xiao.setOnClickListener(this);
    zhong.setOnClickListener(this);
    da.setOnClickListener(this);
    push_bg.setOnClickListener(this);
    saveflow_bg.setOnClickListener(this);
    mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    logoutTv.setOnClickListener(this);
  }

  @SuppressLint("CheckResult") @Override protected void initData() {
    userInfoEntity = mUserModel.getUserInfo();
    // The logout row and its divider appear only for a stored user with a non-empty login id; the
    // logout click in onClick reads userInfoEntity without a null check and can only be tapped
    // while this row is visible.
    logoutTv.setVisibility(userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid())
        ? View.VISIBLE : View.GONE);
    logoutLine.setVisibility(userInfoEntity != null && !StringUtils.isEmpty(userInfoEntity.getLoginid())
        ? View.VISIBLE : View.GONE);
    //监听推送是否关闭成功
    RxBus.getInstace().toObservable("push").compose(bindToLifecycle()).subscribe(msg -> {
      // Runs for each "push" event until bindToLifecycle ends the subscription; true means
      // unregistering worked, so the flag, preference and image switch to off, and false leaves
      // push on and shows the error toast.
      if (waitDialog != null) {
        waitDialog.dismiss();
      }
      if ((Boolean) msg.content) {
        ispushopen = false;
        SPUtils.init().put("issetting_pushopen", false);
        push_bg.setImageResource(R.drawable.checkbox_setting_off);
        ToastUtils.showShort(R.string.setting_pushinfo_close);
      } else {
        ToastUtils.showShort(R.string.setting_pushinfo_close_error);
      }
    });
  }

  @Override public void onClick(View v) {
    switch (v.getId()) {
      case R.id.xiao:  // 设置字体大小为小
        // font_pos values: 0 small, 1 medium (default), 2 large, as ArticleFragment reads them.
        SPUtils.init().put("font_pos", 0);
        // Repaints the three buttons from the value just saved.
        settingFontSize();
        break;
      case R.id.zhong:  // 设置字体大小为中
        SPUtils.init().put("font_pos", 1);
        settingFontSize();
        break;
      case R.id.da:   // 设置字体大小为大
        SPUtils.init().put("font_pos", 2);
        settingFontSize();
        break;
      case R.id.saveflow_chooseimg:
        saveflowClick();
        break;
      case R.id.push_chooseimg:
        pushClick();
        break;
      case R.id.logout_tv:
        //用户登出
        new AlertDialog.Builder(this).setTitle(R.string.mine_logout_title)
            .setMessage(R.string.mine_logout_message)
            .setPositiveButton(R.string.sure, (di, i) -> {
              // Logs out with the stored name and type, closes the dialog, posts "loginout" on
              // RxBus so subscribers can update their user state, then finishes this screen.
              mUserModel.loginout(userInfoEntity.getName(), userInfoEntity.getType());
              di.dismiss();
              //更新个人中心用户状态
              RxBus.getInstace().post("loginout", null);
              finish();
            })
            .setNegativeButton(R.string.cancle,(di,i)->{
              di.dismiss();
            }).show();
        break;
      default:
        break;
    }
  }

  /**
   * 设置字号大小
   */
  private void settingFontSize() {
    // Defaults to 1 when nothing is saved. The matching button gets the selected background and
    // white text, the other two the normal background and theme color; for example font_pos 2
    // highlights only da, and a value outside 0 to 2 highlights none.
    int fontPos = SPUtils.init().getInt("font_pos", 1);
    xiao.setBackgroundResource(
        fontPos == 0 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
    zhong.setBackgroundResource(
        fontPos == 1 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);
    da.setBackgroundResource(
        fontPos == 2 ? R.drawable.product_center_btn_bg_select : R.drawable.product_center_btn_bg);

    xiao.setTextColor(
        fontPos == 0 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this,
            R.color.app_theme_color));
    zhong.setTextColor(
        fontPos == 1 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this,
            R.color.app_theme_color));
    da.setTextColor(
        fontPos == 2 ? ContextCompat.getColor(this, R.color.white) : ContextCompat.getColor(this,
            R.color.app_theme_color));
  }
  /**
   * 推送是否打开
   */
  public void pushClick() {
    if (ispushopen) {
      // The dialog is created only when the window has focus, but the XG call below is made either
      // way.
      if (hasWindowFocus()) {
        waitDialog = new ProgressDialog(this);
        waitDialog.setMessage(getString(R.string.please_wait));
        waitDialog.setCanceledOnTouchOutside(false);
        waitDialog.show();
      }
      // No callback is given; the outcome arrives through the "push" subscription in initData.
      XGPushManager.unregisterPush(UtilsInit.getApp());
    } else {
      if (hasWindowFocus()) {
        mwaitDialog = new ProgressDialog(this);
        mwaitDialog.setMessage(getString(R.string.please_wait));
        mwaitDialog.setCanceledOnTouchOutside(false);
        mwaitDialog.show();
      }
      // The callback leaves the view updates to mMyHandle, using message 1 for success and 2 for
      // failure; MyHandle was created on the main thread in initView, so handleMessage runs there.
      XGPushManager.registerPush(UtilsInit.getApp(), new XGIOperateCallback() {

        @Override public void onSuccess(Object data, int flag) {
          ispushopen = true;
          SPUtils.init().put("issetting_pushopen", true);
          mMyHandle.sendEmptyMessage(1);
        }

        @Override public void onFail(Object data, int errCode, String msg) {
          ispushopen = false;
          ToastUtils.showShort(R.string.setting_pushinfo_open_fail);
          mMyHandle.sendEmptyMessage(2);
        }
      });
    }
  }
  /**
   * 无图模式是否打开
   */
  public void saveflowClick() {
    // Flips the flag and its image, then saves the new value after either branch so the stored
    // flag matches what is shown.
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
   * Static and holding only a WeakReference, so a queued message does not keep a finished activity
   * alive; it reaches the dialog through the static mwaitDialog.
   */
  private static class MyHandle extends Handler {
    private WeakReference<SettingActivity> mActivity;

    private MyHandle(SettingActivity activity) {
      mActivity = new WeakReference<>(activity);
    }

    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      // On success it dismisses the dialog, shows the checked image and toasts, but only when
      // mwaitDialog is set, so a click made without window focus skips the image update here.
      if (msg.what == 1) {
        if (mwaitDialog != null) {
          mwaitDialog.dismiss();
          SettingActivity activity = mActivity.get();
          if (activity != null) {
            activity.push_bg.setImageResource(R.drawable.checkbox_setting_on);
          }
          ToastUtils.showShort(R.string.setting_pushinfo_open);
        }
      } else if (msg.what == 2) {
        if (mwaitDialog != null) {
          mwaitDialog.dismiss();
        }
      }
    }
  }

  /** The static dialog must not outlive this screen. */
  @Override protected void onDestroy() {
    super.onDestroy();
    // Setting the field to null also means a MyHandle message that arrives after destruction finds
    // no dialog and does nothing.
    if (mwaitDialog != null) {
      mwaitDialog.dismiss();
      mwaitDialog = null;
    }
  }

  @Override public void showEmptyView() {
  }

  @Override public void toastMessage(String msg) {
  }
}
