/*
 * Stores and loads the signed-in user and builds the account requests sent to the portal server.
 * getUserInfo reads the "login_type" preference to choose which stored user row to return, and
 * saveUserInfo writes a row back through the same DAO. The login, register, password update and
 * code-sending methods each return an unsent request. Each carries the common site, version and
 * client fields plus a timestamp and a token made from it, so the caller adds a callback and
 * executes it. loginout runs the app's sign-out steps in a fixed order and reports state "1"
 * through requestActivate.
 */
package com.eldero.android.product.component.user;

import android.annotation.SuppressLint;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.common.RxSchedulers;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.EncryptUtils;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.UserInfoBeanDao;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.utils.ElderoJSSDKUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;

/**
 * 功能:数据存储<br/>
 */

public class UserModel {

    private static int USER_REGISTER = 2;
    private static int USER_CODE = 3;

    /**
     * Maps the saved login type to the Type values of the stored row: "1" matches Type "1", "2"
     * matches "0", "3" matches any of "2" to "5", and "4" matches any of "1" to "5". A missing
     * preference counts as "1", and any other value returns null without a query.
     */
    public UserInfoBean getUserInfo() {
        String login_type = SPUtils.init().getString("login_type", "1");
        UserInfoBean userBean = null;
        if ("1".equals(login_type)) {
            userBean = DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("1")).build().unique();
        } else if ("2".equals(login_type)) {
            userBean = DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.eq("0")).build().unique();
        } else if ("3".equals(login_type)) {
            userBean = DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.in("2", "3", "4", "5")).build().unique();
        } else if ("4".equals(login_type)) {
            // greenDAO's unique() returns null when no row matches and throws when more than one
            // does, so with type "4" at most one stored user of Types 1 to 5 may exist for this
            // call to succeed.
            userBean = DbUtils.getInstance().user().queryBuilder().where(UserInfoBeanDao.Properties.Type.in("1", "2", "3", "4", "5")).build().unique();
        }
        return userBean;
    }

    /**
     * Inserts the row, or replaces it by primary key, inside the subscription, so it runs on
     * whatever thread RxSchedulers.applySchedulers sets. The emitter never emits or completes, so
     * nothing downstream sees a result.
     */
    public void saveUserInfo(UserInfoBean bean) {
        Observable.create((ObservableOnSubscribe<Long>) subscriber ->
                DbUtils.getInstance().user().insertOrReplace(bean))
                .compose(RxSchedulers.applySchedulers())
                .subscribe();
    }

    /**
     * Signs out in order: the JS SDK session, the activation report with state "1" for name, the
     * TljUserModel session, then the third-party login cookie. type picks the platform: "3" Sina
     * Weibo, "2" QQ, "5" WeChat; "4" and any other value pick none, so the cookie step is skipped.
     */
    public void loginout(String name, String type) {
        ElderoJSSDKUtil.LoginOut();
        requestActivate(name, "1");
        new TljUserModel().userLoginOut();
        Platform platform = null;
        if ("3".equals(type)) {// 新浪微博
            platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        } else if ("4".equals(type)) {
        } else if ("2".equals(type)) {// qq
            platform = ShareSDK.getPlatform(QQ.NAME);
        } else if ("5".equals(type)) {
            platform = ShareSDK.getPlatform(Wechat.NAME);
        }
        if (platform != null) {
            // The cookie-removal flag is set only while the platform still holds a valid
            // authorization.
            if (platform.isAuthValid()) {
                ShareSDK.removeCookieOnAuthorize(true);
            }
        }

    }
    /**
     * Builds the login POST without sending it; the password travels as its MD5 hex string, not as
     * entered.
     */
    @SuppressLint("HardwareIds")
    public PostRequest requestLogin(String loginid, String password, String type) {
        // One timestamp feeds both uniquecode and tokenuuid so the two match. For example, time
        // 1000 and uuid "abc" give the MD5 of "1000", the salt constant and "abc" joined in that
        // order.
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.post("interfaces/login.do")
                .upForms("siteid", "1")
                .upForms("version", "1.0.0")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", d.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .upForms("loginid", loginid)
                .upForms("password", EncryptUtils.encryptMD5ToString(password))
                .upForms("type", type);
    }

    /**
     * isNewUser chooses the register endpoint, otherwise the password update endpoint, and both
     * receive the same fields. Unlike requestLogin, the password is sent as held in the bean with
     * no hashing here, and phonecode comes from the bean's code.
     */
    public PostRequest requestRegister(UserInfoBean user, boolean isNewUser) {
        PostRequest req;
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        if (isNewUser) {
            req = HttpUtils.post("interfaces/regist.do");
        } else {
            req = HttpUtils.post("interfaces/updatepass.do");
        }
        req.upForms("siteid", "1")
                .upForms("version", "1.0.0")
                .upForms("clienttype", "3")
                .upForms("uuid", uuid)
                .upForms("uniquecode", d.getTime() + "")
                .upForms("tokenuuid", EncryptUtils.encryptMD5ToString(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .upForms("loginid", user.getLoginid())
                .upForms("password", user.getPassword())
                .upForms("type", user.getType())
                .upForms("name", user.getName())
                .upForms("headurl", user.getHeadurl())
                .upForms("phone", user.getPhone())
                .upForms("phonecode", user.getCode())
                .upForms("email", user.getEmail());
        return req;
    }

    /**
     * Asks the server to send a verification code to phone; as a GET, every field travels as a
     * query parameter.
     */
    public GetRequest requestPhoneCode(String phone) {
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", uuid)
                .addParam("uniquecode", d.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("phone", phone);
    }

    /**
     * Requests a code for loginid through the same sendcode endpoint as requestPhoneCode. The uuid
     * parameter carries PhoneUtils' IMEI, and tokenuuid is computed from BaseConfig's uuid.
     */
    public GetRequest requestMailCode(String loginid) {
        Date d = new Date();
        String uuid = BaseConfig.getUUID();
        return HttpUtils.get("interfaces/sendcode.do")
                .addParam("siteid", "1")
                .addParam("version", "1.0.0")
                .addParam("clienttype", "3")
                .addParam("uuid", PhoneUtils.getPhoneIMEI())
                .addParam("uniquecode", d.getTime() + "")
                .addParam("tokenuuid", EncryptUtils.encryptMD5ToString(d.getTime() + "YOUR_TOKEN_SALT" + uuid))
                .addParam("loginid", loginid);
    }


    /**
     * Sends the activation state for user name at once and drops the reply; both callbacks are
     * empty, so a failure is neither retried nor reported. userid carries
     * JmportalApplication.TOKEN.
     */
    @SuppressLint("HardwareIds")
    public void requestActivate(String name, String state) {
        String uuid = BaseConfig.getUUID();
        // The address is absolute, unlike the relative paths of the other requests, and carries
        // client_type "1" with no timestamp token.
        HttpUtils.post("https://gov-service.example/jmportal/interfaces/user/user_activate.do")
                .upForms("client_type", "1")
                .upForms("uname", name)
                .upForms("state", state)
                .upForms("uuid", uuid)
                .upForms("userid", JmportalApplication.TOKEN)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String info) {
                    }

                    @Override
                    public void onFail(int code, String errormsg) {

                    }
                });
    }

}
