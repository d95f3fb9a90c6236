/*
 * Receives callbacks from the push SDK. When a notification is tapped with action type 0, it reads
 * the JSON custom content, opens its url in WebviewActivity, and then posts a read receipt for its
 * id with the device id and the stored user name. Unregistration results are rebroadcast on RxBus
 * under "push", as true for success and false otherwise. The shown and text-message callbacks only
 * store the context, and only when the user's push setting (default on) is enabled; the tag and
 * register callbacks do nothing.
 */
package com.eldero.android.product.appproject.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.PhoneUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.UtilsInit;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.eldero.android.product.utils.RxBus;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 腾讯推送接收消息
 */
@SuppressLint("HandlerLeak")
public class MessageReceiver extends XGPushBaseReceiver {
    /**
     * Holds the context from the latest callback; a tap always sets it, while the show and text
     * callbacks set it only when push is enabled.
     */
    Context mContext;
    private Boolean ispushopen;

    public MessageReceiver() {
    }

    //通知栏被点击
    @Override
    public void onNotifactionClickedResult(Context context,
                                           XGPushClickedResult message) {
        mContext = context;
        // Only action type 0 is handled; taps with any other action type are ignored.
        if (message.getActionType() == 0L) {
            String customContent = message.getCustomContent();
            JLog.v("==" + customContent);
            try {
                // Custom content that is not valid JSON throws here, so neither the activity
                // launch nor the receipt happens.
                JSONObject jsonObject = new JSONObject(customContent);
                // Both keys default to empty strings, so a payload missing them still opens the
                // web view and still sends a receipt.
                String id = jsonObject.optString("id", "");
                String url = jsonObject.optString("url", "");
                Intent intent = new Intent();
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", "");
                intent.putExtra("ISGOBACK", "0");
                intent.putExtra("TOP_TYOE", "0");
                intent.setClass(context, WebviewActivity.class);
                // NEW_TASK is needed because a receiver's context is not an Activity; CLEAR_TOP
                // closes any activities above an already running WebviewActivity in that task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);

                //已读的回执
                requestReceipt(id);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 点击通知栏回执信息   信息已读
     */
    @SuppressLint("HardwareIds")
    public void requestReceipt(String infoid) {
        String uuid;
        // The device id is the IMEI when one is available, otherwise the Android secure ID.
        if (StringUtils.isEmpty(PhoneUtils.getPhoneIMEI())) {
            uuid = Settings.Secure.getString(UtilsInit.getApp().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            uuid = PhoneUtils.getPhoneIMEI();
        }
        UserModel userModel = new UserModel();
        UserInfoBean userInfoBean = userModel.getUserInfo();
        // No receipt is sent without a stored user, because the request needs the user name.
        if (userInfoBean == null)
            return;
        // Both callbacks are empty, so the outcome of the receipt request is not acted on.
        HttpUtils.post("https://zwfw.nra.gov.cn/jmportal/interfaces/info/receipt.do")
                .upForms("client_type", "1")
                .upForms("uname", userInfoBean.getName())
                .upForms("state", "1")
                .upForms("uuid", uuid)
                .upForms("infoid", infoid)
                .execute(new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(String data) {

                    }

                    @Override
                    public void onFail(int errorNo, String msg) {

                    }
                });
    }


    //通知展示
    @Override
    public void onNotifactionShowedResult(Context context,
                                          XGPushShowedResult message) {
        // An absent setting counts as enabled.
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
        if (ispushopen) {
            mContext = context;
        }

    }

    //透传消息
    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        ispushopen = SPUtils.init().getBoolean("issetting_pushopen", true);
        if (ispushopen) {
            mContext = context;
        }
    }

    //反注册的回调，成功时发送true，否则发送false
    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        JLog.v("===onUnregisterResult===" + errorCode);
        // Only errorCode 0 posts true; every other code posts false.
        if (errorCode == 0) {
            RxBus.getInstace().post("push", true);
        } else {
            RxBus.getInstace().post("push", false);
        }
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
    }

    //注册
    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
    }

}
