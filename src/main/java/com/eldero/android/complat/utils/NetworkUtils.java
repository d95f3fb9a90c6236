/*
 * Reports whether the device has an active, connected network, asking the ConnectivityManager of
 * the app context from UtilsInit.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state (needs ACCESS_NETWORK_STATE).
 */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    /** True when there is an active, connected network. */
    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) UtilsInit.getApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service, no network can be reported, so this counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
