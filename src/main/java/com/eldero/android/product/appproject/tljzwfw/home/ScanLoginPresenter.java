/*
 * Each public call builds a GET request and passes it to send with its step number. One shared
 * callback parses the reply and calls the view method for that step. The presenter keeps no state
 * between steps, so each call carries all it needs, such as the token passed into scanLogin.
 */
package com.eldero.android.product.appproject.tljzwfw.home;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.GetRequest;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.json.JSONObject;

/**
 * Confirms a scanned web login: checks the stored user, gets the login token of its session (the
 * appsession), then confirms the scanned code with it. Answers are {success, message, params}; a
 * refusal is toasted.
 */
public class ScanLoginPresenter extends BasePresenter<ScanContract.ScanView, ActivityEvent> {

    /** logType "1" is a person, "2" a legal person. */
    public void checkUser(String loginName, String logType) {
        send(HttpUtils.get("https://gov-portal.example/jmportal/user/checkUser.do")
                .addParam("loginname", loginName).addParam("logtype", logType), 0);
    }

    public void requestToken(String token) {
        send(HttpUtils.get("https://gov-portal.example/jmportal/user/getOnlineUser.do").addParam("token", token), 1);
    }

    public void scanLogin(String scanCode, String loginToken) {
        send(HttpUtils.get("https://gov-portal.example/jmportal/user/scanLogin.do")
                .addParam("code", scanCode).addParam("appsession", loginToken), 2);
    }

    /** step 0 checkUser, 1 requestToken, 2 scanLogin. */
    private void send(GetRequest request, int step) {
        // The request is bound to the view's lifecycle until DESTROY.
        request.execute(getLifecycle(), ActivityEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                JSONObject object;
                try {
                    object = new JSONObject(data);
                } catch (Exception e) {
                    // A body that is not JSON follows the network-failure path with code -1,
                    // ending in a toast if the view is still attached.
                    onFail(-1, "服务器错误！");
                    return;
                }
                // The view can be detached once the screen has closed; checking here stops any
                // view call on null.
                if (getView() == null) {
                    return;
                }
                // For any step, a missing or false success toasts the server's message, and that
                // step's view method is not called.
                if (!object.optBoolean("success", false)) {
                    getView().toastMessage(object.optString("message", "服务器错误！"));
                } else if (step == 0) {
                    getView().onUserChecked();
                } else if (step == 1) {
                    JSONObject params = object.optJSONObject("params");
                    // A missing params object or appsession gives the view an empty token instead
                    // of null.
                    getView().setLoginToken(params == null ? "" : params.optString("appsession", ""));
                } else {
                    // Step 2, and any other step number, reaches this branch.
                    getView().loginSuccess(object.optString("message", ""));
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (getView() != null) {
                    getView().toastMessage(message);
                }
            }
        });
    }
}
