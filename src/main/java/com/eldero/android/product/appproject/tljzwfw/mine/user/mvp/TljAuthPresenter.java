/*
 * Drives verification-code login. Each request method builds a GET through TljAuthModel, executes
 * it with a callback, and reports the outcome to the attached view as a success callback or a
 * toast. Sending a code only checks the reply's success flag. A successful login parses params
 * into a TljUserBean, stores it through TljUserModel.userLoginIn, and passes the raw params text
 * to ElderoJSSDKUtil.TransmittingUserInfo. It then notifies the view and posts "login" on RxBus.
 * The plain and FR variants share this flow and differ only in endpoint and in the message shown
 * for a rejected login.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.text.TextUtils;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TljAuthPresenter extends BasePresenter<TljAuthConstract.View, FragmentEvent> implements TljAuthConstract.Presenter {

    /**
     * The model has no fields, so one instance serves every request without carrying state between
     * them.
     */
    private TljAuthModel tljAuthModel = new TljAuthModel();

    @Override
    public void requestSendMsgCode(String serialNum) {
        tljAuthModel.requestSendMsgCode(serialNum).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null){
                        // The code counts as sent only when success is true. A missing or false
                        // flag gives the failure toast. Text that is not JSON is only printed by
                        // the catch, so the view gets no message at all.
                        boolean successFlag = jsonObject.optBoolean("success", false);
                        if (successFlag){
                            // getView() is checked before each UI call, so a reply that arrives
                            // with no view attached changes nothing on screen.
                            if (getView() != null)
                                getView().reeustMsgCodeSuccess();
                        }else{
                            if (getView() != null)
                                getView().toastMessage("获取验证码失败！");
                        }
                    }else{
                        if (getView() != null)
                            getView().toastMessage("获取验证码失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                // errcode and errmsg are ignored, and the user always sees the same server-error
                // toast.
                if (getView() != null)
                    getView().toastMessage("服务器异常！获取验证码失败！");
            }
        });
    }

    @Override
    public void requestFRSendMsgCode(String serialNum) {
        // Handled the same way as requestSendMsgCode; only the model endpoint differs.
        tljAuthModel.requestFRSendMsgCode(serialNum).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject != null){
                        boolean successFlag = jsonObject.optBoolean("success", false);
                        if (successFlag){
                            if (getView() != null)
                                getView().reeustMsgCodeSuccess();
                        }else{
                            if (getView() != null)
                                getView().toastMessage("获取验证码失败！");
                        }
                    }else{
                        if (getView() != null)
                            getView().toastMessage("获取验证码失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (getView() != null)
                    getView().toastMessage("服务器异常！获取验证码失败！");
            }
        });
    }


    @Override
    public void requestAuthLogin(String serialNum, String code) {
        tljAuthModel.requestAuthLogin(serialNum,code).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JLog.i("TljAuth","requestAuthLogin response received");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optBoolean returns false when success is absent, so such a reply takes the
                    // failure branch.
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess){
                        // The bean comes from this presenter's own parserTljUserInfo rather than
                        // from ParserUtils, so its mobile comes from saved preferences.
                        TljUserBean bean = parserTljUserInfo(result);
                        if (bean != null) {
                            // optString returns the params member as JSON text, and
                            // TransmittingUserInfo receives this text rather than the parsed bean.
                            String params = jsonObject.optString("params");
                            // The user is stored before the view callback runs and before the
                            // RxBus "login" event is posted.
                            new TljUserModel().userLoginIn(bean);

                            // Example: a reply with no usertype parses to "gr" and passes flag 0;
                            // any other usertype passes 1.
                            if (bean != null && bean.getUsertype() != null && "gr".equals(bean.getUsertype())){
                                ElderoJSSDKUtil.TransmittingUserInfo(params, 0);
                            }else{
                                ElderoJSSDKUtil.TransmittingUserInfo(params, 1);
                            }

                            if (getView() != null)
                                getView().requestAuthSuccess();
                            RxBus.getInstace().post("login",null);
                        }
                    }else{
                        // Shows the server's message when present, otherwise the default text.
                        String msg = jsonObject.optString("message", "认证失败");
                        if (getView() != null)
                            getView().toastMessage(msg);
                    }
                } catch (JSONException e) {
                    // Only the root parse can throw here, because parserTljUserInfo catches its
                    // own errors; the user then sees the generic failure toast.
                    e.printStackTrace();
                    if (getView() != null)
                        getView().toastMessage("认证失败！");
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (getView() != null)
                    getView().toastMessage("服务器异常！认证失败！");
            }
        });
    }


    @Override
    public void requestFRAuthLogin(String serialNum, String code) {
        tljAuthModel.requestFRAuthLogin(serialNum,code).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                JLog.i("TljAuth","requestFRAuthLogin response received");
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    boolean isSuccess = jsonObject.optBoolean("success");
                    if (isSuccess){
                        TljUserBean bean = parserTljUserInfo(result);
                        if (bean != null) {
                            String params = jsonObject.optString("params");
                            new TljUserModel().userLoginIn(bean);

                            if (bean != null && bean.getUsertype() != null && "gr".equals(bean.getUsertype())){
                                ElderoJSSDKUtil.TransmittingUserInfo(params, 0);
                            }else{
                                ElderoJSSDKUtil.TransmittingUserInfo(params, 1);
                            }

                            if (getView() != null)
                                getView().requestAuthSuccess();
                            RxBus.getInstace().post("login",null);
                        }
                    }else{
                        // Unlike requestAuthLogin, a rejected FR login ignores any server message
                        // and shows a fixed text.
                        if (getView() != null)
                            getView().toastMessage("认证失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null)
                        getView().toastMessage("认证失败！");
                }
            }

            @Override
            public void onFail(int errcode, String errmsg) {
                if (getView() != null)
                    getView().toastMessage("服务器异常！认证失败！");
            }
        });
    }

    /**
     * 解析个人认证的user接口返回的参数
     */
    public TljUserBean parserTljUserInfo(String jsonData) {
        TljUserBean authUserBean = new TljUserBean();
        if (jsonData != null && !TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject root = new JSONObject(jsonData);
                JSONObject params = root.optJSONObject("params");
                authUserBean.setUuid(params.optString("uid", ""));
                authUserBean.setUsername(params.optString("username", ""));
                authUserBean.setLoginname(params.optString("loginname", ""));
                authUserBean.setToken(params.optString("token", ""));
                authUserBean.setHeadpic(params.optString("headpicture", ""));
                authUserBean.setAppsession(params.optString("appsession", ""));
                // Mobile is read from the phoneNum entry in SPUtils storage, not from the reply's
                // mobilephone key, and defaults to an empty string.
                authUserBean.setMobile(SPUtils.init().getString("phoneNum",""));
                authUserBean.setUsertype(params.optString("usertype", "gr"));
                authUserBean.setCardid(params.optString("idcard", ""));
                authUserBean.setCode(params.optString("certificatesno", ""));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // As in the ParserUtils version, null or empty text returns a bean with no field set.
        return authUserBean;
    }

}
