/*
 * Stand-in for com.tencent.android.tpush.XGPushRegisterResult (Tencent XG push), which no registry serves.
 * Written from the app's caller (MessageReceiver.onRegisterResult), which reads nothing from it, so it has no
 * getters. XGPushBaseReceiver passes one for an XGPushBaseReceiver.ACTION_REGISTER_RESULT broadcast.
 */
package com.tencent.android.tpush;

/**
 * Tells that the device registered for push.
 */
public class XGPushRegisterResult {
    XGPushRegisterResult() {
    }
}
