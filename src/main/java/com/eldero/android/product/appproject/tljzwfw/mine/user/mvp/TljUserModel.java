/*
 * Keeps the signed-in user in a local database and builds the login and user-info requests. The
 * login methods only build form POSTs; the presenter executes them, parses the reply and calls
 * userLoginIn, which clears both user tables before writing a row to each. requestUpdateUserInfo
 * runs a whole cycle itself: it fetches the online user and merges the reply into the stored one
 * through parserTljUserInfos. It then either logs in again or logs out, in both cases informing
 * the H5 bridge and posting "login" or "loginout" on RxBus.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.os.Build;
import android.text.TextUtils;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.eldero.android.complat.http.request.PostRequest;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TljUserModel {

    /**
     * 数据库获取用户信息
     */
    public TljUserBean querytljUser() {
        // Returns null when nobody is stored; userLoginIn and updateTljUserInfo delete before
        // inserting so the table holds a single row for unique().
        return TljDbUtils.getInstance().tljUser().queryBuilder().build().unique();
    }

    /**
     * 登录：清除旧用户后保存新用户
     *
     * @param user 新用户
     */
    public void userLoginIn(TljUserBean user) {
        // Clearing first leaves one row in each table, so readers of either table never meet two
        // users.
        userLoginOut();
        TljDbUtils.getInstance().tljUser().insert(user);
        // The older pages read the same user through UserModel.getUserInfo (type "1").
        TljDbUtils.getInstance().user().insert(new UserInfoBean(user.getLoginname(), "", "1", user.getUsername(), user.getHeadpic(), user.getMobile(), user.getEmail()));
    }

    public void userLoginOut() {
        // The delete query has no conditions, so every row of the tljUser table goes.
        TljDbUtils.getInstance().tljUser().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        TljDbUtils.getInstance().user().deleteAll();

    }

    //个人登录
    public PostRequest requestGRLogin(String loginname, String password) {
        // Both login requests send the same six form fields and differ only in path, so a change
        // to the device fields belongs in both; deviceid comes from BaseConfig.getUUID and the
        // other three come from android.os.Build.
        return HttpUtils.post("https://gov-portal.example/jmportal/user/grlogin.do")
                .upForms("loginname", loginname)
                .upForms("password", password)
                .upForms("deviceid", BaseConfig.getUUID())
                .upForms("devicebrand", Build.MANUFACTURER)
                .upForms("devicetype", Build.MODEL)
                .upForms("os", Build.VERSION.RELEASE);
    }

    //企业登录
    public PostRequest requestFRLogin(String loginname, String password) {
        return HttpUtils.post("https://gov-portal.example/jmportal/user/frlogin.do")
                .upForms("loginname", loginname)
                .upForms("password", password)
                .upForms("deviceid", BaseConfig.getUUID())
                .upForms("devicebrand", Build.MANUFACTURER)
                .upForms("devicetype", Build.MODEL)
                .upForms("os", Build.VERSION.RELEASE);
    }

    /**
     * 通过appsession获取新的token
     */
    public GetRequest updageAppsessionToken(String appsession,String usertype) {
        // Only builds the GET; the caller must execute it and handle the reply.
        return HttpUtils.get("user/getTokenByAppsession.do")
                .addParam("appsession",appsession)
                .addParam("usertype",usertype)
                .addParam("deviceid", BaseConfig.getUUID());
    }

    /**
     * 通过uid获取用户信息，userType未使用
     */
    public GetRequest updateTokenByUid(String uuid,String userType) {
        return HttpUtils.get("user/getUserInfoByUid.do")
                .addParam("uid",uuid);
    }

    /**
     * 更新用户头像及用户信息方法
     */
    public boolean updateTljUserInfo(TljUserBean user){
        //先删除再插入，覆盖原样数据
        TljDbUtils.getInstance().tljUser().queryBuilder().buildDelete().executeDeleteWithoutDetachingEntities();
        // Unlike userLoginIn this leaves the second user table alone, so pages reading that table
        // keep the older name, avatar and contact details.
        return TljDbUtils.getInstance().tljUser().insert(user);
    }

    public void requestUpdateUserInfo(String mToken,String usertype) {
        // Executes at once with no lifecycle binding; the callback touches only the database, the
        // H5 bridge, RxBus and a toast.
        HttpUtils.get("https://gov-portal.example/jmportal/user/getOnlineUser.do")
                .addParam("token", mToken)
                .addParam("usertype", usertype)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject obj=new JSONObject(result);
                            boolean success=obj.optBoolean("success",false);
                            // params is kept as raw text so the same JSON string is forwarded
                            // unchanged to the H5 side.
                            String params=obj.optString("params","");
                            if (success){
                                //更新用户头像数据
                                TljUserBean user = TljUserModel.parserTljUserInfos(result);
                                if (user!=null){
                                    // Deletes and re-inserts the merged user, which also rewrites
                                    // the second user table from it.
                                    userLoginIn(user);

                                    // A usertype equal to "gr" passes 0 to the bridge; any other
                                    // value, including an empty one, passes 1.
                                    if (user!=null&&user.getUsertype()!=null&&"gr".equals(user.getUsertype())){
                                        //传递给H5用户信息
                                        ElderoJSSDKUtil.TransmittingUserInfo(params,0);
                                    }else {
                                        //传递给H5用户信息
                                        ElderoJSSDKUtil.TransmittingUserInfo(params,1);
                                    }
                                    //登录成功，通知刷新页面
                                    RxBus.getInstace().post("login",null);
                                }else {
                                    // Reached when nothing was stored locally, so the user is
                                    // signed out even though the server reported success.
                                    userLoginOut();
                                    //通知外网退出登录
                                    ElderoJSSDKUtil.LoginOut();
                                    //退出登录，通知刷新页面
                                    RxBus.getInstace().post("loginout",null);
                                    ToastUtils.showLong("更新用户信息失败，需重新登录");
                                }
                            }else {
                                // A reply whose success is false or missing follows the same
                                // sign-out path as a network failure.
                                userLoginOut();
                                //通知外网退出登录
                                ElderoJSSDKUtil.LoginOut();
                                //退出登录，通知刷新页面
                                RxBus.getInstace().post("loginout",null);
                                ToastUtils.showLong("更新用户信息失败，需重新登录");
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only logged: the stored user stays,
                            // nothing is posted and no toast appears.
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onFail(int errorNo, String strMsg) {
                        // Any transport failure signs the user out locally, on the H5 side and on
                        // RxBus, so a brief network error ends the session.
                        userLoginOut();
                        //通知外网退出登录
                        ElderoJSSDKUtil.LoginOut();
                        //退出登录，通知刷新页面
                        RxBus.getInstace().post("loginout",null);
                        ToastUtils.showLong("更新用户信息失败，需重新登录");
                    }
                });
    }

    /*
     * 解析用户信息，缺省值取本地已保存的用户；本地无用户时返回null
     */
    public static TljUserBean parserTljUserInfos(String content) {
        // Reads the stored row first; with nothing stored there is nothing to merge into, so null
        // returns before content is examined.
        TljUserBean user = new TljUserModel().querytljUser();
        if (user==null){
            return null;
        }
        // The stored user is updated in place, so the fields that params does not carry are kept.
        TljUserBean userBean= user;
        // Null or empty content returns the stored user unchanged.
        if (content != null) {
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject obj = new JSONObject(content);
                    JSONObject userObj = obj.optJSONObject("params");
                    // Each optString takes the stored value as its fallback, so a key absent from
                    // params leaves that field as it was. Example: params holding only token "t2"
                    // changes the token and keeps uid, username and the rest.
                    userBean.setUuid(userObj.optString("uid",user.getUuid()));
                    userBean.setToken(userObj.optString("token",user.getToken()));
                    userBean.setHeadpic(userObj.optString("headpicture",user.getHeadpic()));
                    userBean.setAppsession(userObj.optString("appsession",user.getAppsession()));
                    userBean.setUsertype(userObj.optString("usertype",user.getUsertype()));
                    userBean.setCode(userObj.optString("certificatesno",user.getCode()));

                    userBean.setUsername(userObj.optString("username",user.getUsername()));
                    userBean.setLoginname(userObj.optString("loginname",user.getLoginname()));

                    userBean.setMobile(userObj.optString("mobilephone",user.getMobile()));
                    userBean.setCardid(userObj.optString("idcard",user.getCardid()));
                } catch (JSONException e) {
                    // optString does not throw, so a JSONException can only come from parsing
                    // content, and the stored user then comes back unchanged.
                    e.printStackTrace();
                }
            }
        }
        return userBean;

    }

}
