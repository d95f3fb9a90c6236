package com.eldero.android.complat.utils;

/**
 * Repeat-click guard shared by the whole app. Each call records its time; a call is a "double
 * click" when the previous call was less than the interval before it.
 */
public final class DoubleClickUtils {

    private static final long DEFAULT_INTERVAL = 500;
    private static long sLastClickTime;

    private DoubleClickUtils() {
    }

    public static boolean isDoubleClick() {
        return isDoubleClick(DEFAULT_INTERVAL);
    }

    public static synchronized boolean isDoubleClick(long interval) {
        long now = System.currentTimeMillis();
        long last = sLastClickTime;
        sLastClickTime = now;
        return last > 0 && now - last >= 0 && now - last < interval;
    }
}
