/*
 * Sets up process-wide services once when the app starts: default font, log tag, HTTP base URL,
 * the two local databases and the JS SDK. It then registers for XG push unless the saved push
 * preference is false. A successful registration stores the returned value in the static TOKEN and
 * writes the push preference as true, while a failure is only logged. attachBaseContext installs
 * MultiDex, and Android calls it before onCreate.
 */
package com.eldero.android.product.appproject;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.eldero.android.complat.base.BaseApplication;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.ElderoJSSDK;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljDbUtils;
import com.eldero.android.product.utils.DbUtils;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class JmportalApplication extends BaseApplication {
  /**
   * Keeps its initial value until push registration succeeds, then holds the registration data as
   * a string; code that reads it before the callback fires does not get a token.
   */
  public static String TOKEN = "";
  @Override public void onCreate() {
    super.onCreate();
    //设置默认字体
    CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
        .setDefaultFontPath("fonts/fzltzh.ttf")
        .setFontAttrId(R.attr.fontPath)
        .build());
    new JLog.Builder().setGlobalTag("fhj");
    HttpUtils.getInstance().setBaseUrl("https://service.example/jmportal/");
    //初始化数据库
    DbUtils.getInstance().init(this);
    TljDbUtils.getInstance().init(this);
    //初始化jssdk
    ElderoJSSDK.initJSSDK(getApplicationContext(), "https://service.example/jmopen/");
    //注册推送
    boolean isopen = SPUtils.init().getBoolean("issetting_pushopen", true);
    // The preference defaults to true here, so a fresh install tries to register; if that fails
    // the key stays unset, and SettingActivity, which reads it with a false default, shows push as
    // off.
    if (isopen) {
      XGPushManager.registerPush(getApplicationContext(), new XGIOperateCallback() {
        @Override public void onSuccess(Object data, int flag) {
          JLog.v("===onSuccess===");
          TOKEN = data.toString();
          SPUtils.init().put("issetting_pushopen", true);
        }

        @Override public void onFail(Object data, int errCode, String msg) {
          JLog.v("===onFail===" + msg);
        }
      });
    }
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Must run in attachBaseContext, before onCreate, so classes in secondary dex files can load
    // when the initialization above runs.
    MultiDex.install(base);
  }
}
