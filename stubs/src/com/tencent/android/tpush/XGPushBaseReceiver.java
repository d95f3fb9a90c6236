/*
 * Stand-in for com.tencent.android.tpush.XGPushBaseReceiver (Tencent XG push), which no registry
 * serves. Written from the app's subclass MessageReceiver: a BroadcastReceiver that turns the
 * broadcasts below into the callbacks MessageReceiver overrides, so that a push, or the result of
 * XGPushManager's (un)registration, is delivered by a broadcast on this machine.
 *
 * Broadcasts (send them to the app's package, e.g. intent.setPackage(context.getPackageName())):
 *   ACTION_NOTIFICATION_CLICKED "com.tencent.android.tpush.action.NOTIFICATION_CLICKED"
 *       -> onNotifactionClickedResult(context, XGPushClickedResult)
 *          extras: EXTRA_ACTION_TYPE "actionType" (long, an int is taken too; default 0 = opened),
 *                  EXTRA_CUSTOM_CONTENT "customContent" (String, e.g. {"id":"..","url":".."})
 *   ACTION_NOTIFICATION_SHOWED  "com.tencent.android.tpush.action.NOTIFICATION_SHOWED"
 *       -> onNotifactionShowedResult(context, XGPushShowedResult)
 *   ACTION_TEXT_MESSAGE         "com.tencent.android.tpush.action.TEXT_MESSAGE"
 *       -> onTextMessage(context, XGPushTextMessage)
 *   ACTION_REGISTER_RESULT      "com.tencent.android.tpush.action.REGISTER_RESULT"
 *       -> onRegisterResult(context, errorCode, XGPushRegisterResult)   (sent by registerPush)
 *   ACTION_UNREGISTER_RESULT    "com.tencent.android.tpush.action.UNREGISTER_RESULT"
 *       -> onUnregisterResult(context, errorCode)                       (sent by unregisterPush)
 *   Result extra: EXTRA_ERROR_CODE "errorCode" (int, default 0 = success).
 * onSetTagResult and onDeleteTagResult, which MessageReceiver overrides, are never called.
 * The app's manifest declares its receiver with an intent filter holding these actions.
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Base of the app's push receiver.
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    private static final String PREFIX = "com.tencent.android.tpush.action.";

    public static final String ACTION_NOTIFICATION_CLICKED = PREFIX + "NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_SHOWED = PREFIX + "NOTIFICATION_SHOWED";
    public static final String ACTION_TEXT_MESSAGE = PREFIX + "TEXT_MESSAGE";
    public static final String ACTION_REGISTER_RESULT = PREFIX + "REGISTER_RESULT";
    public static final String ACTION_UNREGISTER_RESULT = PREFIX + "UNREGISTER_RESULT";

    public static final String EXTRA_ACTION_TYPE = "actionType";
    public static final String EXTRA_CUSTOM_CONTENT = "customContent";
    public static final String EXTRA_ERROR_CODE = "errorCode";

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        switch (action) {
            case ACTION_NOTIFICATION_CLICKED:
                onNotifactionClickedResult(context, new XGPushClickedResult(intent));
                break;
            case ACTION_NOTIFICATION_SHOWED:
                onNotifactionShowedResult(context, new XGPushShowedResult());
                break;
            case ACTION_TEXT_MESSAGE:
                onTextMessage(context, new XGPushTextMessage());
                break;
            case ACTION_REGISTER_RESULT:
                onRegisterResult(context, errorCode, new XGPushRegisterResult());
                break;
            case ACTION_UNREGISTER_RESULT:
                onUnregisterResult(context, errorCode);
                break;
            default:
                break;
        }
    }

    /** A push notification was clicked (or otherwise acted on; see getActionType). */
    public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult message);

    /** A push notification was shown. */
    public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult message);

    /** A pass-through message arrived. */
    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    /** errorCode 0: the device is registered. */
    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    /** errorCode 0: the device is no longer registered. */
    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);
}
