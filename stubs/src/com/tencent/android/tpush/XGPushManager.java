/*
 * Stand-in for com.tencent.android.tpush.XGPushManager (Tencent XG push), which no registry serves.
 * Written from the app's callers (JmportalApplication, SettingActivity, TljSettingActivity). No
 * push service is contacted: registration answers, on the main thread, with a token made on this
 * machine from the app's package and the device's ANDROID_ID, and both registration and
 * unregistering are also reported to the app's receiver by the broadcasts that
 * XGPushBaseReceiver describes (ACTION_REGISTER_RESULT, ACTION_UNREGISTER_RESULT, errorCode 0).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Registers the device for push, and unregisters it.
 */
public class XGPushManager {

    private XGPushManager() {
    }

    /**
     * Registers the device. The callback's onSuccess gets the token: 32 hex digits, the same on
     * every call for one app on one device.
     */
    public static void registerPush(Context context, final XGIOperateCallback callback) {
        final Context app = context.getApplicationContext();
        final String token = token(app);
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.onSuccess(token, 0);
            report(app, XGPushBaseReceiver.ACTION_REGISTER_RESULT);
        });
    }

    /** Unregisters the device; the app's receiver gets onUnregisterResult with errorCode 0. */
    public static void unregisterPush(Context context) {
        report(context.getApplicationContext(), XGPushBaseReceiver.ACTION_UNREGISTER_RESULT);
    }

    private static String token(Context app) {
        String androidId = Settings.Secure.getString(app.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String seed = app.getPackageName() + ":" + (androidId == null ? "" : androidId);
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString()
                .replace("-", "");
    }

    private static void report(Context app, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(app.getPackageName());
        intent.putExtra(XGPushBaseReceiver.EXTRA_ERROR_CODE, 0);
        app.sendBroadcast(intent);
    }
}
