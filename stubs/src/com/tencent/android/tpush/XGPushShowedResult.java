/*
 * Stand-in for com.tencent.android.tpush.XGPushShowedResult (Tencent XG push), which no registry serves.
 * Written from the app's caller (MessageReceiver.onNotifactionShowedResult), which reads nothing from it, so it has no
 * getters. XGPushBaseReceiver passes one for an XGPushBaseReceiver.ACTION_NOTIFICATION_SHOWED broadcast.
 */
package com.tencent.android.tpush;

/**
 * Tells that a push notification was shown.
 */
public class XGPushShowedResult {
    XGPushShowedResult() {
    }
}
