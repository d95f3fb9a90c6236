/*
 * Stand-in for com.tencent.android.tpush.XGPushTextMessage (Tencent XG push), which no registry serves.
 * Written from the app's caller (MessageReceiver.onTextMessage), which reads nothing from it, so it has no
 * getters. XGPushBaseReceiver passes one for an XGPushBaseReceiver.ACTION_TEXT_MESSAGE broadcast.
 */
package com.tencent.android.tpush;

/**
 * Tells that a pass-through (text) push message arrived.
 */
public class XGPushTextMessage {
    XGPushTextMessage() {
    }
}
