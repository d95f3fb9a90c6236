/*
 * Checks push registration and push delivery through the app's broadcast receiver. The first test
 * lets the main looper run the start-up work, then toggles the switch on the settings screen. It
 * watches the stored "issetting_pushopen" flag and the toast flip each way. The second test sends
 * a notification-click broadcast twice. Sent before signing in and with action type 1, it starts
 * nothing. Sent after signing in, it starts WebviewActivity with the link from the custom content,
 * the server's message list then marks the info read, and the web view built from that Intent
 * loads the link. deliver() and read() are the shared helpers.
 */
package com.eldero.android.product.appproject.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.Screens;
import com.eldero.android.product.appproject.JmportalApplication;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.TljSettingActivity;
import com.eldero.android.product.config.BaseConfig;
import com.tencent.android.tpush.XGPushBaseReceiver;

import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J5 push registration at start and the settings switch; J6 a push delivered by broadcast, opened, with its read receipt. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
  private Application app;

  @Before public void setUp() {
    Portal.start();
    app = RuntimeEnvironment.getApplication();
  }

  @Test public void pushRegistersAtStartAndTheSettingsSwitchTurnsItOffAndOn() throws Exception {
    // Running the queued main-thread work first lets the start-up registration finish before the
    // token is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(JmportalApplication.TOKEN.isEmpty()); // the app keeps the registration's token
    // Each read of the flag passes the opposite of the expected value as its default, so a key
    // that was never stored fails the check.
    assertTrue(SPUtils.init().getBoolean("issetting_pushopen", false));
    // windowFocusChanged(true) gives the screen window focus before it is tapped, as a user's
    // screen would have.
    TljSettingActivity setting = Robolectric.buildActivity(TljSettingActivity.class).setup().windowFocusChanged(true).get();
    View push = setting.findViewById(R.id.push_chooseimg);
    Thread.sleep(520); // past the repeat-click guard, which an earlier test's tap may have set
    push.performClick();
    Portal.await(() -> !SPUtils.init().getBoolean("issetting_pushopen", true));
    assertEquals("推送已关闭", ShadowToast.getTextOfLatestToast());
    Thread.sleep(520);
    push.performClick();
    Portal.await(() -> SPUtils.init().getBoolean("issetting_pushopen", false));
    assertEquals("推送已开启", ShadowToast.getTextOfLatestToast());
  }

  @Test public void aClickedPushOpensItsLinkInTheWebViewWithAReadReceipt() throws Exception {
    String link = "https://service.example/jmportal/resources/notice/n11.html";
    // The custom content is JSON whose "id" is the titleid the read receipt uses and whose "url"
    // is the page to open.
    String content = "{\"id\":\"n11\",\"url\":\"" + link + "\"}";
    deliver(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED).putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 1L)
        .putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, content));
    // The click sent before signing in and with action type 1 must start no activity.
    assertNull(shadowOf(app).getNextStartedActivity());

    Screens.signIn("zhangsan", "Zs@123456");
    deliver(new Intent(XGPushBaseReceiver.ACTION_NOTIFICATION_CLICKED).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT, content));
    Intent open = shadowOf(app).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), open.getComponent().getClassName());
    // The server sets the read mark asynchronously, so it is polled rather than checked once.
    Portal.await(() -> read("n11"));
    // The screen is built from the captured Intent, so the check covers the link that Intent
    // carries.
    WebviewActivity web = Robolectric.buildActivity(WebviewActivity.class, open).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(link, shadowOf((WebView) web.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
  }

  private void deliver(Intent push) {
    // Restricting the broadcast to the app's own package sends it to the app's receiver, and
    // idling the main looper runs onReceive before the caller looks for a started activity.
    app.sendBroadcast(push.setPackage(app.getPackageName()));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Whether the server's message list for this device (sent as "" when it has no id) shows the info as read. */
  private static boolean read(String titleid) {
    // A null device id is sent as empty text instead of being passed to URLEncoder.
    String uuid = BaseConfig.getUUID() == null ? "" : BaseConfig.getUUID();
    try (Scanner in = new Scanner(new URL(System.getProperty("jmportal.server")
        + "/jmportal/interfaces/pushinfolist.do?uuid=" + URLEncoder.encode(uuid, "UTF-8")).openStream(), "UTF-8")) {
      // The \A delimiter makes next() return the whole response. The pattern needs this titleid's
      // object to carry "isread":"1" before its closing brace: for n11 it matches
      // {"titleid":"n11",...,"isread":"1"} but not the same object with "isread":"0".
      return in.useDelimiter("\\A").next().matches("(?s).*\\{\"titleid\":\"" + titleid + "\"[^}]*\"isread\":\"1\".*");
    } catch (Exception e) {
      // Any network or read failure fails the test instead of being taken as unread.
      throw new AssertionError(e);
    }
  }
}
