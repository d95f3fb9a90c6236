/*
 * Downloads an update APK and hands it to the system installer. startUpdateService packs the URL
 * into an intent. onHandleIntent runs on the IntentService worker thread, shows a progress
 * notification at 0 and calls handleUpdate. handleUpdate's callbacks move the notification's
 * progress and, on success, clear it, check the file's package name and signatures against the
 * running app, and only then start the install activity. The notificationUtils and fileUri fields
 * are set in onHandleIntent and read by those callbacks, so onHandleIntent must run first.
 */
package com.eldero.android.product.component.versionupdate;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.DownloadCallBack;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.NotificationUtils;

import java.io.File;
import java.util.Arrays;

/**
 * 功能:下载线程<br/>
 */
public class DownloadIntentService extends IntentService {
    /**
     * Action checked in onHandleIntent; intents carrying any other action are ignored.
     */
    private static final String ACTION_DOWNLOAD = "intentservice.action.download";
    private static final String DOWNLOAD_URL = "downloadUrl";
    private NotificationUtils notificationUtils;
    /**
     * Used only for the notification's view target; the download itself is saved as the app name
     * plus ".apk".
     */
    private String apkName = "productAndroid.apk";
    private String fileUri;

    public DownloadIntentService() {
        super("DownloadIntentService");
    }

    /**
     * Each call queues another intent, and IntentService handles queued intents one at a time.
     */
    public static void startUpdateService(Context context, String downloadUrl) {
        Intent intent = new Intent(context, DownloadIntentService.class);
        intent.setAction(ACTION_DOWNLOAD);
        intent.putExtra(DOWNLOAD_URL, downloadUrl);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * A null intent or a different action does nothing. Tapping the notification opens fileUri as
     * a package archive through a PendingIntent with request code 0 and no flags.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if (ACTION_DOWNLOAD.equals(action)) {
                String downloadUrl = intent.getStringExtra(DOWNLOAD_URL);
                notificationUtils = new NotificationUtils(this);
                Intent mainintent = new Intent(Intent.ACTION_VIEW);
                File file = SDCardUtils.getCacheDirectory(Environment.DIRECTORY_DOWNLOADS);
                fileUri = file.getPath() + "/" + apkName;
                mainintent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                PendingIntent pintent = PendingIntent.getActivity(this, 0, mainintent, 0);
                notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", 0, pintent);

                handleUpdate(downloadUrl);
            }
        }
    }

    /**
     * Saves into the cache downloads directory that SDCardUtils reports.
     */
    private void handleUpdate(String downloadUrl) {
        HttpUtils.downLoad(downloadUrl)
                .setDirName(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS))
                .setFileName(getString(R.string.app_name) + ".apk")
                .execute(new DownloadCallBack<File>() {

                    @Override
                    public void onProgress(int progress, long total) {
                        // Rebuilds the same view intent on every progress callback and passes the
                        // new progress value to the notification.
                        Intent mainintent = new Intent(Intent.ACTION_VIEW);
                        mainintent.setDataAndType(Uri.parse(fileUri), "application/vnd.android.package-archive");
                        PendingIntent pintent = PendingIntent.getActivity(DownloadIntentService.this, 0, mainintent, 0);
                        notificationUtils.sendNotificationProgress("更新提示", "客户端版本更新", progress, pintent);
                    }

                    @Override
                    public void onSuccess(File info) {
                        // Clears the notification before the checks, so a rejected file leaves no
                        // notification behind.
                        notificationUtils.clearNoticeLoad();
                        // A null file, or one failing isSignedLikeThisApp, ends here with no
                        // install and no message.
                        if (info == null || !isSignedLikeThisApp(info)) {
                            return;
                        }
                        Intent install = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK is needed because the activity is started from a service
                        // context rather than an activity.
                        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri apkUri;
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                            //7.0以下
                            apkUri = Uri.fromFile(info);
                        } else {
                            //对目标应用临时授权该Uri所代表的文件
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            // The authority is the package name plus ".fileprovider"; trim leaves
                            // the literal unchanged. getUriForFile throws IllegalArgumentException
                            // unless a FileProvider with this authority covers the file's
                            // directory.
                            String authority = getPackageName() + ".fileprovider".trim();
                            apkUri = FileProvider.getUriForFile(DownloadIntentService.this, authority, info);
                        }
                        install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        startActivity(install);
                    }

                    // A failed download leaves the progress notification showing and reports
                    // nothing.
                    @Override
                    public void onFail(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Accepts the archive only if it parses, has at least one signature, declares this app's
     * package name, and its signature array equals the installed app's element by element in the
     * same order. A NameNotFoundException for the app's own package also gives false.
     */
    private boolean isSignedLikeThisApp(File apk) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
