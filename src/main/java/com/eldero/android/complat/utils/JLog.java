package com.eldero.android.complat.utils;

import android.util.Log;

/**
 * Logcat logging. {@link #v(String)} logs under the global tag, which {@link Builder} sets.
 */
public final class JLog {

    private static String sGlobalTag = "JLog";

    private JLog() {
    }

    public static void v(String msg) {
        Log.v(sGlobalTag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    /** Global log configuration; each setter takes effect at once. */
    public static class Builder {

        public Builder setGlobalTag(String tag) {
            if (tag != null && tag.trim().length() > 0) {
                sGlobalTag = tag;
            }
            return this;
        }
    }
}
