/*
 * Turns the JSON text of a user response into a TljUserBean by reading fixed keys of its params
 * object. parserTljUserInfo fills a fresh bean, defaulting to empty strings and to "gr" for
 * usertype. parserTljUpdateUserInfo first loads the stored user through TljUserModel.querytljUser
 * and, when one exists, uses its values as the defaults instead. Both methods return a new bean
 * rather than null, and leave it unfilled when the text is null, empty or not valid JSON.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtils {
    /**
     * 解析个人认证的user接口返回的参数
     */
    public static TljUserBean parserTljUserInfo(String jsonData) {
        // The bean is created before the checks, so every failure path still returns an object.
        TljUserBean authUserBean = new TljUserBean();
        if (jsonData != null && !TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject root = new JSONObject(jsonData);
                // getJSONObject throws when params is missing or is not an object, and the catch
                // then returns the bean with no field set.
                JSONObject params = root.getJSONObject("params");
                // Some keys differ from the property they fill: headpicture goes to headpic,
                // mobilephone to mobile, uid to uuid, idcard to cardid and certificatesno to code.
                authUserBean.setUsername(params.optString("username", ""));
                authUserBean.setLoginname(params.optString("loginname", ""));
                authUserBean.setToken(params.optString("token", ""));
                authUserBean.setHeadpic(params.optString("headpicture", ""));
                authUserBean.setAppsession(params.optString("appsession", ""));
                authUserBean.setMobile(params.optString("mobilephone", ""));
                authUserBean.setUsertype(params.optString("usertype", "gr"));
                authUserBean.setUuid(params.optString("uid", ""));
                authUserBean.setCardid(params.optString("idcard", ""));
                authUserBean.setCode(params.optString("certificatesno", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return authUserBean;
    }


    /**
     * 供修改用户信息使用 str中的params 如果不存在 就用原先的信息填充
     * 解析个人认证的user接口返回的参数
     */
    public static TljUserBean parserTljUpdateUserInfo(String jsonData) {
        // The stored user is loaded before parsing. When it exists, its values fill any key
        // missing from params (a missing params counts as empty), so a partial update keeps the
        // remaining fields.
        TljUserBean userBean = new TljUserModel().querytljUser();
        // This result bean is separate from the stored one. If jsonData is null or empty, or the
        // root is not valid JSON, it comes back unfilled even when a stored user exists.
        TljUserBean authUserBean = new TljUserBean();
        if (jsonData != null && !TextUtils.isEmpty(jsonData)) {
            try {
                if (userBean != null) {
                    JSONObject root = new JSONObject(jsonData);
                    JSONObject params = root.optJSONObject("params");
                    if (params == null) {
                        params = new JSONObject();
                    }
                    // Example: a stored username "a" with params {"token":"t"} gives username "a"
                    // and token "t", because a key present in params takes precedence over the
                    // stored value.
                    authUserBean.setUsername(params.optString("username", userBean.getUsername()));
                    authUserBean.setLoginname(params.optString("loginname", userBean.getLoginname()));
                    authUserBean.setToken(params.optString("token", userBean.getToken()));
                    authUserBean.setHeadpic(params.optString("headpicture", userBean.getHeadpic()));
                    authUserBean.setAppsession(params.optString("appsession", userBean.getAppsession()));
                    authUserBean.setMobile(params.optString("mobilephone", userBean.getMobile()));
                    authUserBean.setUsertype(params.optString("usertype", userBean.getUsertype()));
                    authUserBean.setUuid(params.optString("uid", userBean.getUuid()));
                    authUserBean.setCardid(params.optString("idcard", userBean.getCardid()));
                    authUserBean.setCode(params.optString("certificatesno", userBean.getCode()));
                } else {
                    // With no stored user, the fields and defaults are those of parserTljUserInfo.
                    JSONObject root = new JSONObject(jsonData);
                    JSONObject params = root.optJSONObject("params");
                    // Unlike in parserTljUserInfo, a missing params here still yields the
                    // defaults: empty strings, and "gr" for usertype.
                    if (params == null) {
                        params = new JSONObject();
                    }
                    authUserBean.setUsername(params.optString("username", ""));
                    authUserBean.setLoginname(params.optString("loginname", ""));
                    authUserBean.setToken(params.optString("token", ""));
                    authUserBean.setHeadpic(params.optString("headpicture", ""));
                    authUserBean.setAppsession(params.optString("appsession", ""));
                    authUserBean.setMobile(params.optString("mobilephone", ""));
                    authUserBean.setUsertype(params.optString("usertype", "gr"));
                    authUserBean.setUuid(params.optString("uid", ""));
                    authUserBean.setCardid(params.optString("idcard", ""));
                    authUserBean.setCode(params.optString("certificatesno", ""));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return authUserBean;
    }
}
