/*
 * Tests VersionUpdate and DownloadIntentService against the stub portal started before each test.
 * Setting jmportal.newversion to 1.1.0 makes a new version available, and the property is cleared
 * after each test. The first test accepts the dialog raised from the splash, then runs the started
 * download service by hand, and checks the install intent, the file and that no notification
 * remains. The second test serves copies of the server data with force set true from a second
 * PortalServer, and checks that cancelling finishes the activity. The third test compares the
 * silent start check with the check made with "about".
 */
package com.eldero.android.product.component.versionupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.StartApp;
import com.eldero.android.product.utils.RxBus;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import portal.server.PortalServer;

/** J4: the version check at start, the download with its notification, and the install step. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {
  @Before public void server() {
    Portal.start();
  }

  @After public void noNewVersion() {
    System.clearProperty("jmportal.newversion");
  }

  @Test public void aNewVersionAtStartIsDownloadedWithProgressAndInstalled() throws Exception {
    System.setProperty("jmportal.newversion", "1.1.0");
    Application app = RuntimeEnvironment.getApplication();
    Activity splash = StartApp.launch();
    StartApp.allow(splash);
    Portal.await(() -> ShadowDialog.getLatestDialog() != null);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // The dialog message must contain 办件进度.
    assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().contains("办件进度"));
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    // Accepting starts a service rather than an activity, so the wait peeks at the application's
    // started services.
    Portal.await(() -> shadowOf(app).peekNextStartedService() != null);
    Intent download = shadowOf(app).getNextStartedService();
    assertTrue(download.getStringExtra("downloadUrl").endsWith("/download/jmportal-1.1.0.apk"));

    // Android's package parser would read the downloaded file as this app, signed with its key.
    File apk = new File(SDCardUtils.getCachePath(Environment.DIRECTORY_DOWNLOADS), app.getString(R.string.app_name) + ".apk");
    // The same key goes on the installed package and on the archive info registered for the apk
    // path, so both report one signature.
    Signature key = new Signature("0a0b0c");
    shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {key};
    PackageInfo archive = new PackageInfo();
    archive.packageName = app.getPackageName();
    archive.signatures = new Signature[] {key};
    shadowOf(app.getPackageManager()).setPackageArchiveInfo(apk.getPath(), archive);

    // The captured intent drives the service by hand; startCommand(0, 1) passes flags 0 and start
    // id 1.
    Robolectric.buildService(DownloadIntentService.class, download).create().startCommand(0, 1);
    Portal.await(() -> shadowOf(app).peekNextStartedActivity() != null);
    Intent install = shadowOf(app).getNextStartedActivity();
    assertEquals("application/vnd.android.package-archive", install.getType());
    // A content scheme rather than file means the apk is handed to the installer through a content
    // provider.
    assertEquals("content", install.getData().getScheme());
    assertTrue(apk.length() > 0);
    // No notification must remain once the download has finished.
    assertEquals(0, shadowOf(app.getSystemService(android.app.NotificationManager.class)).size());
  }

  /** A forced update can't be put off: its cancel closes the app. */
  @Test public void cancellingAForcedUpdateClosesTheApp() throws Exception {
    // Every file in the stub data folder is copied into a temporary folder as UTF-8 text, with
    // each "force": false changed to "force": true. The replace only matches that exact spacing.
    File data = Files.createTempDirectory("forced").toFile();
    for (File f : new File("stubs/server/data").listFiles()) {
      String text = new String(Files.readAllBytes(f.toPath()), "UTF-8").replace("\"force\": false", "\"force\": true");
      Files.write(new File(data, f.getName()).toPath(), text.getBytes("UTF-8"));
    }
    // Port 0 lets the server take a free port, which port() reads back.
    PortalServer forced = PortalServer.start(0, data);
    System.setProperty("jmportal.newversion", "1.1.0");
    System.setProperty("jmportal.server", "http://127.0.0.1:" + forced.port());
    try {
      FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
      new VersionUpdate(activity).request();
      Portal.await(() -> ShadowDialog.getLatestDialog() != null);
      ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
      Portal.await(activity::isFinishing);
    } finally {
      forced.stop();
      Portal.start();
    }
  }

  @Test public void withoutANewVersionOnlyTheSettingsCheckSaysSo() {
    FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
    int[] answers = new int[1];
    // Counts "checkversion" events. The subscription is disposed at the end, so it does not
    // outlive this test.
    Disposable answered = RxBus.getInstace().toObservable("checkversion").subscribe(msg -> answers[0]++);
    new VersionUpdate(activity).request();
    Portal.await(() -> answers[0] == 1);
    // The plain check must send its event but show neither a dialog nor a toast.
    assertNull(ShadowDialog.getLatestDialog());
    assertNull(ShadowToast.getTextOfLatestToast());
    // The "about" form must toast the up-to-date message.
    new VersionUpdate(activity).request("about");
    Portal.await(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    answered.dispose();
  }
}
