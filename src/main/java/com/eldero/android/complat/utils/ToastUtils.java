/*
 * Shows toasts from one static slot: every public call goes through runOnMain, so creating,
 * showing and cancelling a Toast happen only on the main thread, and makeToast cancels the toast
 * held in sToast before putting a new one there.
 */
package com.eldero.android.complat.utils;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.widget.Toast;

/**
 * Toasts on the application context. Callable from any thread: off the main thread the toast is
 * posted to it. A new toast replaces the one still showing.
 */
public final class ToastUtils {

    /**
     * Used by runOnMain only for calls made off the main thread; runnables posted from one thread
     * run in the order they were posted.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Read and written only inside runnables run on the main thread, so calls from different
     * threads never touch it at once.
     */
    private static Toast sToast;

    private ToastUtils() {
    }

    public static void showShort(CharSequence text) {
        makeToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(@StringRes int resId) {
        makeToast(UtilsInit.getApp().getText(resId), Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        makeToast(text, Toast.LENGTH_LONG);
    }

    public static void cancel() {
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
                sToast = null;
            }
        });
    }

    private static void makeToast(final CharSequence text, final int duration) {
        runOnMain(() -> {
            if (sToast != null) {
                sToast.cancel();
            }
            // A null text becomes "" so that makeText always gets a non-null string.
            sToast = Toast.makeText(UtilsInit.getApp(), text == null ? "" : text, duration);
            sToast.show();
        });
    }

    private static void runOnMain(Runnable r) {
        // On the main thread the runnable runs at once, so the toast shows before the call
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
