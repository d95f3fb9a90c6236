package com.eldero.android.complat.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's cache folders: on the external storage when it is mounted
 * (Android/data/&lt;package&gt;/cache), otherwise in the internal cache.
 */
public final class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * The cache sub-folder for the type (for example Environment.DIRECTORY_PICTURES), created if
     * needed; "" gives the cache root. Null when no folder can be had.
     */
    public static File getCacheDirectory(String type) {
        Context ctx = UtilsInit.getApp();
        File root = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            root = ctx.getExternalCacheDir();
        }
        if (root == null) {
            root = ctx.getCacheDir();
        }
        if (root == null) {
            return null;
        }
        File dir = StringUtils.isEmpty(type) ? root : new File(root, type);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** Path of {@link #getCacheDirectory(String)}, or "" when there is none. */
    public static String getCachePath(String type) {
        File dir = getCacheDirectory(type);
        return dir == null ? "" : dir.getAbsolutePath();
    }
}
