/*
 * Stand-in for com.tencent.android.tpush.XGPushClickedResult (Tencent XG push), which no registry
 * serves. Written from the app's caller (MessageReceiver.onNotifactionClickedResult). Filled by
 * XGPushBaseReceiver from the extras of an XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED
 * broadcast.
 */
package com.tencent.android.tpush;

import android.content.Intent;

/**
 * What was done with a push notification, and the custom content the push carried.
 */
public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        // A long extra; an int is taken as well. Without the extra: 0, the notification was opened.
        Object type = intent.getExtras() != null
                ? intent.getExtras().get(XGPushBaseReceiver.EXTRA_ACTION_TYPE) : null;
        actionType = type instanceof Number ? ((Number) type).longValue() : 0L;
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    /** 0 when the notification was opened. */
    public long getActionType() {
        return actionType;
    }

    /** The push's custom content (the app reads a JSON object with "id" and "url"), or null. */
    public String getCustomContent() {
        return customContent;
    }
}
