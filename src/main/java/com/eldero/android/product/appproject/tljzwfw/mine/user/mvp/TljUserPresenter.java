/*
 * Runs personal and enterprise login for a fragment-hosted view. Each method builds its request
 * through TljUserModel, executes it bound to the fragment until DESTROY, and sorts the JSON reply
 * into three outcomes. If success is true, params is parsed into a fresh user, which is stored,
 * passed to the H5 bridge and announced as "login" on RxBus, and then requestSuccess is called. A
 * code equal to MSG_NEED_AUTH sends serialnum and mobilephone to requestAuth, and any other reply
 * toasts the server's message.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.mvp;

import android.text.TextUtils;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TljUserPresenter extends BasePresenter<TljUserConstract.View, FragmentEvent> implements TljUserConstract.Presenter{
    //个人登录需要认证的错误码
    public final static String MSG_NEED_AUTH ="idvalidation_deviceid_unauth";

    private TljUserModel tljUserModel;

    public TljUserPresenter(){
        // The model has no fields, so this one instance serves both login methods.
        tljUserModel = new TljUserModel();
    }

    //个人登录
    @Override
    public void requestLogin(String loginname, String password) {
        // The lifecycle and FragmentEvent.DESTROY bind the request to the fragment until it is
        // destroyed; getView is still checked before each view call.
        tljUserModel.requestGRLogin(loginname, password).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    boolean success=obj.optBoolean("success",false);
                    String message=obj.optString("message","");
                    String code=obj.optString("code","");
                    // optString turns a params object into its JSON text, which is forwarded as is
                    // to the bridge and parsed again in the auth case.
                    String params=obj.optString("params","");
                    if (success){
                        // This parser builds a fresh bean, not a merge, so keys absent from params
                        // become empty strings and usertype falls back to "gr"; it returns a bean
                        // in every case.
                        TljUserBean userBean = TljUserPresenter.parserTljUserInfo(result);
                        if (userBean!=null){
                            tljUserModel.userLoginIn(userBean);

                            // "gr" sends 0 to the bridge and other types send 1; with the parser's
                            // fallback, a reply without usertype counts as "gr".
                            if (userBean!=null&&userBean.getUsertype()!=null&&"gr".equals(userBean.getUsertype())){
                                //传递给H5用户信息
                                ElderoJSSDKUtil.TransmittingUserInfo(params,0);
                            }else {
                                //传递给H5用户信息
                                ElderoJSSDKUtil.TransmittingUserInfo(params,1);
                            }
                            //登录成功，通知刷新页面
                            RxBus.getInstace().post("login",null);
                        }

                        if (getView() != null ) {
                            // Runs for every success reply, after the user is stored and "login"
                            // is posted.
                            getView().requestSuccess();
                        }

                    }else if (MSG_NEED_AUTH.equals(code)){//交叉验证
                        // An auth reply with empty params produces no toast and no requestAuth.
                        if (!TextUtils.isEmpty(params)){
                            // Parsing params again can throw, which lands in the catch below and
                            // shows the generic server-error toast.
                            JSONObject paramsObject = new JSONObject(params);
                            String  serialnum = paramsObject.optString("serialnum","");
                            String phonenum = paramsObject.optString("mobilephone","");
                            if (getView() != null ) {
                                getView().requestAuth(serialnum,phonenum);
                            }
                        }
                    }else {
                        if (getView() != null ) {
                            // message falls back to empty, so a reply without one still calls
                            // toastMessage with "".
                            getView().toastMessage(message);
                        }
                    }

                } catch (JSONException e) {
                    // Invalid JSON in the reply shows the same text as a network failure.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("服务器错误，登录失败！");
                    }
                }
            }
            @Override
            public void onFail(int errorNo, String strMsg) {
                // errorNo and strMsg are not shown; every transport failure gets the fixed text.
                if (getView()!=null){
                    getView().toastMessage("服务器错误，登录失败！");
                }
            }

        });
    }

    //企业登录
    @Override
    public void requestFRLogin(String loginname, String password) {
        // Same flow as requestLogin except that requestFRLogin builds the request, so a change to
        // one callback usually belongs in both.
        tljUserModel.requestFRLogin(loginname, password).execute(getLifecycle(), FragmentEvent.DESTROY, new RequestCallBack<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    boolean success=obj.optBoolean("success",false);
                    String message=obj.optString("message","");
                    String code=obj.optString("code","");
                    String params=obj.optString("params","");
                    if (success){
                        TljUserBean userBean = TljUserPresenter.parserTljUserInfo(result);
                        if (userBean!=null){
                            tljUserModel.userLoginIn(userBean);

                            if (userBean!=null&&userBean.getUsertype()!=null&&"gr".equals(userBean.getUsertype())){
                                //传递给H5用户信息
                                ElderoJSSDKUtil.TransmittingUserInfo(params,0);
                            }else {
                                //传递给H5用户信息
                                ElderoJSSDKUtil.TransmittingUserInfo(params,1);
                            }
                            //登录成功，通知刷新页面
                            RxBus.getInstace().post("login",null);
                        }

                        if (getView() != null ) {
                            getView().requestSuccess();
                        }

                    }else if (MSG_NEED_AUTH.equals(code)){//交叉验证
                        if (!TextUtils.isEmpty(params)){
                            JSONObject paramsObject = new JSONObject(params);
                            String  serialnum = paramsObject.optString("serialnum","");
                            String phonenum = paramsObject.optString("mobilephone","");
                            if (getView() != null ) {
                                getView().requestAuth(serialnum,phonenum);
                            }
                        }
                    }else {
                        if (getView() != null ) {
                            getView().toastMessage(message);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().toastMessage("服务器错误，登录失败！");
                    }
                }
            }
            @Override
            public void onFail(int errorNo, String strMsg) {
                if (getView()!=null){
                    getView().toastMessage("服务器错误，登录失败！");
                }
            }

        });
    }

    /**
     * 解析获取的用户信息
     */
    public static TljUserBean parserTljUserInfo(String content) {
        // Starts from an empty bean and sets ten fields, leaving the rest, including iid, null.
        // Example: params {"username":"a"} yields username "a", usertype "gr" and empty strings
        // for the other eight. Null, empty or unparseable content returns the bean with every
        // field null.
        TljUserBean userBean= new TljUserBean();
        if (content != null) {
            if (!TextUtils.isEmpty(content)) {
                try {
                    JSONObject obj = new JSONObject(content);
                    JSONObject userObj = obj.optJSONObject("params");
                    userBean.setUsername(userObj.optString("username",""));
                    userBean.setLoginname(userObj.optString("loginname",""));
                    userBean.setUuid(userObj.optString("uid",""));
                    userBean.setToken(userObj.optString("token",""));
                    userBean.setHeadpic(userObj.optString("headpicture",""));
                    userBean.setAppsession(userObj.optString("appsession",""));
                    userBean.setUsertype(userObj.optString("usertype","gr"));
                    userBean.setMobile(userObj.optString("mobilephone",""));
                    userBean.setCardid(userObj.optString("idcard",""));
                    userBean.setCode(userObj.optString("certificatesno",""));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return userBean;

    }

}
