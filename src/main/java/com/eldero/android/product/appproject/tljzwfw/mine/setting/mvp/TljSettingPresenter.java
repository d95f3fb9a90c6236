/*
 * Connects the settings view to TljSettingModel for cache work and to TljUserModel for the token
 * refresh. Every callback checks getView() for null before it touches the view. A cache clear
 * chains into a fresh size computation, so the shown size is updated. The two logout paths share
 * the same reply handling: on a true success flag they tell the view, clear the stored user,
 * notify ElderoJSSDKUtil and post a loginout event on RxBus.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.setting.mvp;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.ParserUtils;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.utils.RxBus;
import com.eldero.android.utils.ElderoJSSDKUtil;
import com.trello.rxlifecycle2.android.FragmentEvent;

import org.json.JSONException;
import org.json.JSONObject;

public class TljSettingPresenter extends BasePresenter<TljSettingContract.View ,FragmentEvent> implements TljSettingContract.Presenter {
    private TljSettingModel mTljSettingModel = new TljSettingModel();

    private TljUserModel tljUserModel = new TljUserModel();

    @Override
    public void computeCacheSize() {
        // ComputeCacheSize only calls computeSuccess, so the empty clearSuccess below is never
        // reached.
        mTljSettingModel.computeCacheSize(new TljSettingContract.Callback(){

            @Override
            public void computeSuccess(String result) {
                if(getView() != null)
                    getView().showCacheSize(result);
            }

            @Override
            public void clearSuccess() {

            }
        });
    }

    @Override
    public void clearCache() {
        mTljSettingModel.clearCache(new TljSettingContract.Callback(){

            @Override
            public void computeSuccess(String result) {
            }

            @Override
            public void clearSuccess() {
                // Recomputing after the clear pushes the new size to the view through
                // showCacheSize; the toast shows right away, before that async result arrives.
                computeCacheSize();
                ToastUtils.showShort(R.string.navigation_clearcache_success);
            }
        });
    }

    @Override
    public void requestLoginOut(String token, String appsession) {
        mTljSettingModel.requestGRLoginOut(token,appsession).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A missing success key reads as false through optBoolean, and a body that is
                    // not JSON throws JSONException; both end in the same failure toast.
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success");
                    // The sign-out steps run only when the view is attached and success is true;
                    // if the view is null, neither branch shows anything and the stored user is
                    // kept.
                    if(getView()!=null && success){
                        getView().loginOutSuccess();
                        TljUserModel tljUserModel = new TljUserModel();
                        tljUserModel.userLoginOut();
                        ElderoJSSDKUtil.LoginOut();
                        // Other subscribers learn of the logout through this RxBus event, which is
                        // posted after the local user has been cleared.
                        RxBus.getInstace().post("loginout",null);
                    }else{
                        if(getView() != null)
                            getView().toastMessage("退出登录失败！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(getView() != null)
                        getView().toastMessage("退出登录失败！");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                // errorCode and msg are not shown; every transport failure gives the same
                // server-error toast.
                if(getView() != null)
                    getView().toastMessage("服务器错误！退出登录失败！");
            }
        });
    }

    @Override
    public void requestFrLoginOut(String token, String appsession) {
        // Same reply handling as requestLoginOut, but sent through the frlogout request.
        mTljSettingModel.requestFRLoginOut(token,appsession).execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    boolean success = object.optBoolean("success");
                    if(getView()!=null && success){
                        getView().loginOutSuccess();
                        TljUserModel tljUserModel = new TljUserModel();
                        tljUserModel.userLoginOut();
                        ElderoJSSDKUtil.LoginOut();
                        RxBus.getInstace().post("loginout",null);
                    }else{
                        if(getView() != null)
                            getView().toastMessage("退出登录失败！");                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if(getView() != null)
                        getView().toastMessage("退出登录失败！");
                }
            }

            @Override
            public void onFail(int errorCode, String msg) {
                if(getView() != null)
                    getView().toastMessage("服务器错误！退出登录失败！");
            }
        });
    }

    @Override
    public void requestUpdateToken(String uid, String userType) {
        if(tljUserModel!=null){
            tljUserModel.updateTokenByUid(uid,userType).execute(new RequestCallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    try{
                        JSONObject  tokenObject = new JSONObject(result);
                        // success defaults to false when absent, and token falls back to an empty
                        // string when params is missing.
                        boolean success = tokenObject.optBoolean("success",false);
                        JSONObject params = tokenObject.optJSONObject("params");
                        String token = params != null ? params.optString("token") : "";
                        if(success){
                            if(getView() != null){
                                // The stored user is updated only while a view is attached; the
                                // bean must parse and save before the view hears of success,
                                // otherwise updateTokenFail is shown.
                                TljUserBean tljUserBean = ParserUtils.parserTljUpdateUserInfo(result);
                                if(tljUserBean != null){
                                    boolean saveUserInfoSuccess = tljUserModel.updateTljUserInfo(tljUserBean);
                                    if(saveUserInfoSuccess){
                                        // A bean usertype of fr gives 1 and any other value gives
                                        // 0; the raw params object, as a JSON string, goes to the
                                        // JS SDK together with that flag.
                                        int isFrregister = tljUserBean.getUsertype().equals("fr") ? 1 : 0;
                                        String userinfo = tokenObject.optString("params");
                                        ElderoJSSDKUtil.TransmittingUserInfo(userinfo,isFrregister);
                                        getView().updateTokenSuccess(token);
                                    }else{
                                        getView().updateTokenFail();
                                    }
                                }else{
                                    getView().updateTokenFail();
                                }
                            }
                        }else{
                            if(getView() != null)
                                getView().updateTokenFail();
                        }
                    }catch (JSONException e){
                        e.printStackTrace();
                        if(getView() != null)
                            getView().updateTokenFail();
                    }
                }

                @Override
                public void onFail(int errorCode, String msg) {
                    // A transport failure reports updateTokenFail, the same as a false flag or a
                    // body that is not JSON.
                    if(getView() != null){
                        getView().updateTokenFail();
                    }
                }
            });
        }
    }
}
