/*
 * Wraps one SharedPreferences instance chosen at creation: init() gives the default preferences of
 * the app context from UtilsInit, and init(name) a private file with that name. Each put or remove
 * opens its own editor and applies it, so several writes are not grouped into one commit.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences wrapper. {@link #init()} uses the app's default preferences file,
 * {@link #init(String)} a named one. Writes are applied asynchronously to disk and are visible
 * to readers at once.
 */
public final class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(SharedPreferences sp) {
        this.sp = sp;
    }

    public static SPUtils init() {
        return new SPUtils(PreferenceManager.getDefaultSharedPreferences(UtilsInit.getApp()));
    }

    public static SPUtils init(String name) {
        return new SPUtils(UtilsInit.getApp().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        // defValue is returned when the key is missing; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * Same as put(String, String); a second name for the string write.
     */
    public void putString(String key, String value) {
        put(key, value);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
