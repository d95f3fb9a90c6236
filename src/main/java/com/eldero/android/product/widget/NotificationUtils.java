/*
 * Shows and removes one progress notification for the update download. The constructor gets the
 * notification manager and, on Android O and above, registers a low-importance channel; each
 * progress call rebuilds the notification under the same id, so it replaces the previous one
 * rather than adding another.
 */
package com.eldero.android.product.widget;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.eldero.android.product.R;

/**
 * The progress notification of the app update download.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "download";
    private static final int NOTICE_ID = 1001;
    private final Context context;
    private final NotificationManager manager;

    public NotificationUtils(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; on older systems the channel id passed to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Low importance shows the notification without sound, so repeated progress updates do
            // not alert.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * Shows, or updates, the download notification at {@code progress} percent; a tap sends
     * {@code intent}.
     */
    public void sendNotificationProgress(String title, String content, int progress, PendingIntent intent) {
        // Progress 42 with content "Downloading" shows "Downloading 42%" and a bar at 42 of 100;
        // ongoing means the user cannot swipe it away, so it stays until clearNoticeLoad.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_logo)
                .setContentTitle(title)
                .setContentText(content + " " + progress + "%")
                .setProgress(100, progress, false)
                .setOnlyAlertOnce(true)
                .setOngoing(true)
                .setContentIntent(intent);
        // The fixed id makes each call update the one download notification.
        manager.notify(NOTICE_ID, builder.build());
    }

    /**
     * Removes the download notification.
     */
    public void clearNoticeLoad() {
        manager.cancel(NOTICE_ID);
    }
}
