/*
 * Stand-in for com.tencent.android.tpush.XGIOperateCallback (Tencent XG push), which no registry
 * serves. Written from the app's callers (JmportalApplication, SettingActivity,
 * TljSettingActivity), which pass it to XGPushManager.registerPush.
 */
package com.tencent.android.tpush;

/**
 * Told how a push operation ended.
 */
public interface XGIOperateCallback {
    /** @param data for registration, the device token (a String) */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
