package com.eldero.android.complat.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * Phone identity.
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * The IMEI, or "" when it cannot be read: no telephony, READ_PHONE_STATE not granted, or a
     * system that no longer gives it to apps (Android 10 on).
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getPhoneIMEI() {
        Context ctx = UtilsInit.getApp();
        if (ContextCompat.checkSelfPermission(ctx, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return "";
        }
        try {
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }
}
