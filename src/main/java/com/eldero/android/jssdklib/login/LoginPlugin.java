/*
 * A Cordova plugin that answers login-related JavaScript actions, with login state kept as one
 * string under key "userinfo" in the "user_info" preference store; most actions decide "logged in"
 * only by whether that string is empty. App login reads a login activity class name from the
 * manifest meta-data and starts it with request code 1122. onActivityResult then re-reads the
 * stored string and, if present, fetches a ticket. A ticket is either requested from the server
 * with a time-based MD5 token plus the stored user fields, or is the stored string itself,
 * depending on the stored "type". The callback of the latest call is kept in a field so the
 * activity result can answer it.
 */
package com.eldero.android.jssdklib.login;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.utils.Constant;
import com.eldero.android.utils.ElderoJSSDKUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 登录插件
 */
public class LoginPlugin extends CordovaPlugin {

    /**
     * Set on every execute call, because onActivityResult receives no callback of its own; a later
     * execute call replaces it, so the activity result answers whichever call came last.
     */
    private CallbackContext mCallbackContext;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        mCallbackContext = callbackContext;
        // With the user feature flag off, every action is reported as handled (true), but only a
        // toast is shown and the callback gets no answer.
        if(!Constant.GOT_USER_PLUGIN){
            ToastUtils.showShort("用户相关组件未被开启");
            return true;
        }
        // The four third-party platform actions return true without doing any work or answering
        // the callback.
        if ("loginSinaWeibo".equals(action)) {
            return true;
        }
        if ("loginQQ".equals(action)) {
            return true;
        }
        if ("logoutSinaWeibo".equals(action)) {
            return true;
        }
        if ("logoutQQ".equals(action)) {
            return true;
        }
        if ("loginApp".equals(action)) {
            loginMyApp(callbackContext);
            return true;
        }
        if ("logout".equals(action)) {
            logoutMyApp(callbackContext);
            return true;
        }
        if("getUserInfo".equals(action)){
            getUserInfo(callbackContext);
            return true;
        }
        if("getTicket".equals(action)){
            getUserTicket(callbackContext);
            return true;
        }
        // Returning false lets Cordova report the action as unknown to JavaScript.
        return false;
    }

    /**
     * 用于登录第三方平台
     */
    private void platfomLogin(final String item, final CallbackContext callbackContext) {
        Platform platform = ShareSDK.getPlatform(item);
        // An unknown platform name returns without answering the callback.
        if (platform == null) return;
        // A still-valid authorization is removed first, so authorize below starts a new login
        // instead of reusing the old account.
        if (platform.isAuthValid()) { //已经验证过了
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
        }
        platform.SSOSetting(false);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                try {
                    JSONObject object = new JSONObject();
                    // The user id, name and icon are read from the platform's local store after
                    // authorization completes.
                    object.put("userId",platform.getDb().getUserId());
                    object.put("userName",platform.getDb().getUserName());
                    object.put("userIcon",platform.getDb().getUserIcon());
                    // Only the user name is saved as "userinfo", and this is what the other
                    // actions treat as the logged-in marker.
                    SPUtils.init("user_info").putString("userinfo", platform.getDb().getUserName());
                    callbackContext.success(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callbackContext.error("登录失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                callbackContext.error("取消登录");
            }
        });
        // The listener must be set before this call, since authorization runs asynchronously and
        // only the listener answers the callback.
        platform.authorize(); //单独授权
    }

    /**
     * 退出第三方平台
     */
    private void platfomLogout(String item) {
        Platform platform = ShareSDK.getPlatform(item);
        if (platform == null) return;
        // The stored user info is cleared only when the platform still holds a valid
        // authorization.
        if (platform.isAuthValid()) { //已经验证过了
            platform.removeAccount(true);
            ShareSDK.removeCookieOnAuthorize(true);
            //清空用户信息
            SPUtils.init("user_info").remove("userinfo");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 1122 is the request code used by loginMyApp, and any other code is ignored. The result
        // code is not checked; the outcome is decided by whether the login activity stored
        // "userinfo".
        if (requestCode == 1122) {
            String sp = SPUtils.init("user_info").getString("userinfo", "");
            if (!TextUtils.isEmpty(sp)) {
                getUserTicket(mCallbackContext);
            } else {
                mCallbackContext.success("未登录");
            }
        }
    }

    /**
     * 用于登录自己的应用，在Manifest中按照固定的格式配置登录界面
     */
    private void loginMyApp(final CallbackContext callbackContext) {
        final CordovaInterface cordova = this.cordova;
        // If a user is already stored, the call reports success at once and no login activity is
        // launched.
        String sp = SPUtils.init("user_info").getString("userinfo", "");
        if (!TextUtils.isEmpty(sp)) {
            callbackContext.success("已登录");
        } else {
            String loginClassName = "";
            Intent mIntent = new Intent();
            try {
                ApplicationInfo appInfo = cordova.getActivity().getPackageManager().getApplicationInfo(cordova.getActivity().getPackageName(), PackageManager.GET_META_DATA);
                // The login activity class is named by this application meta-data key; an absent
                // key yields null, which the check below treats like an empty name.
                loginClassName = appInfo.metaData.getString("HANWEBJSSDK_LOGINCLASSMAME");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Without a configured class name, "not logged in" is sent as a success and nothing is
            // launched.
            if (!"".equals(loginClassName) && loginClassName != null) {
                ComponentName mComponent = new ComponentName(cordova.getActivity().getPackageName(), loginClassName);
                mIntent.setComponent(mComponent);
            } else {
                callbackContext.success("未登录");
                return;
            }
            // Passing this plugin routes the result back to onActivityResult above with code 1122.
            cordova.startActivityForResult(this, mIntent, 1122);
        }
    }

    /**
     * 退出自己的应用
     */
    private void logoutMyApp(CallbackContext callbackContext) {
        String sp = SPUtils.init("user_info").getString("userinfo", "");
        // Both branches answer with success; only the message differs, so JavaScript must read the
        // text to tell them apart.
        if (TextUtils.isEmpty(sp)) {
            callbackContext.success("暂无用户登录信息");
        } else {
            ElderoJSSDKUtil.LoginOut();
            callbackContext.success("注销成功");
        }
    }

    /**
     * 获取本地用户信息
     */
    private void getUserInfo(CallbackContext callbackContext) {
        String sp = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(sp)) {
            callbackContext.success("未登录");
        } else {
            // The stored string is returned as-is, without parsing.
            callbackContext.success(sp);
        }
    }

    /**
     * 获取用户票据
     */
    private void getUserTicket(CallbackContext callbackContext) {
        String userInfo = SPUtils.init("user_info").getString("userinfo", "");
        if (TextUtils.isEmpty(userInfo)) {
            callbackContext.success("未登录");
        } else {
            // "type" defaults to 1 when it was never stored, so such users get a server ticket;
            // any other value answers with the stored user info string instead.
            int userLoginType = SPUtils.init("user_info").getInt("type", 1);
            if (userLoginType == 1) {
                getTicket(callbackContext);
                return;
            }
            callbackContext.success(userInfo);
        }
    }

    /**
     * 向后台请求ticket
     */
    public void getTicket(final CallbackContext callbackContext) {
        // The hash input is the millisecond timestamp, a fixed string and Constant.UUID joined in
        // that order, e.g. a timestamp of 12345 gives "12345" followed by the fixed string and the
        // UUID. The same timestamp and UUID are also sent as plain parameters, uniquecode and
        // udid.
        long uniquecode = System.currentTimeMillis();
        String encryptstr = uniquecode + "TOKEN_SALT_PLACEHOLDER" + Constant.UUID;
        String tokenuuid = EncryptUtils.encryptMD5ToString(encryptstr);
        String userinfo = SPUtils.init("user_info").getString("userinfo", "");
        if (userinfo == null || "".equals(userinfo)) {
            return;
        }
        // The top-level fields of the stored user JSON become extra query parameters; if the
        // stored value is not a JSON object the map is empty, and only the three fixed parameters
        // are sent.
        Map<String,String> maps = jsonObject2Map(userinfo);
        HttpUtils.get(Constant.JSSDK_GET_TICKET)
                .addParam("udid", Constant.UUID)
                .addParam("uniquecode", String.valueOf(uniquecode))
                .addParam("tokenuuid", tokenuuid)
                .addParams(maps)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {
                        // The raw response text is passed back unparsed.
                        callbackContext.success(data);
                    }
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.showShort("请求票据接口失败");
                        callbackContext.error(msg);
                    }
                });
    }

    /**
     * Each top-level value is turned into text with String.valueOf, so nested objects and arrays
     * become their JSON text. A parse failure returns an empty map, and a key whose value cannot
     * be read is skipped.
     */
    private Map<String, String> jsonObject2Map(String userinfo) {
        Map<String, String> maps = new HashMap<>();
        try {
            JSONObject object = new JSONObject(userinfo);
            for (Iterator<String> keyValue = object.keys();keyValue.hasNext();){
                try {
                    String key = keyValue.next();
                    maps.put(key, String.valueOf(object.get(key)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return maps;
    }
}
