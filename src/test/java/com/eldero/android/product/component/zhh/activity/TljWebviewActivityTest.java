/*
 * Drives TljWebviewActivity under Robolectric. Each test starts from open(), which launches the
 * activity through its static intentActivity from a plain caller and then builds it from the
 * intent that call started. The tests call the WebViewClient recorded by the Cordova view's shadow
 * directly, feeding it URLs and page events. They read the outcome from started intents, the
 * finishing flag, the error view and the dialog on screen. Dialog answers go through press.
 */
package com.eldero.android.product.component.zhh.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebViewClient;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.engine.SystemWebView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** TljWebviewActivity as the mine page opens it, and the URL hooks of its pages. */
@RunWith(RobolectricTestRunner.class)
public class TljWebviewActivityTest {
  /**
   * Prefix of every page URL the tests build; the opened page and the links fed to the client all
   * sit under it.
   */
  private static final String H5 = "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/";
  private Activity caller;
  private TljWebviewActivity web;
  private SystemWebView view;
  private WebViewClient client;

  /**
   * Runs before each test and again inside passwordChangedLogsOutOnlyWhenTheUserAgrees, so it must
   * rebuild everything: caller, web, view and client are all replaced with fresh instances.
   */
  @Before public void open() {
    Portal.start();
    caller = Robolectric.buildActivity(Activity.class).setup().get();
    TljWebviewActivity.intentActivity(caller, H5 + "my-collect/index.html?userId=u1001", "我的收藏", "", "", true);
    // getNextStartedActivity pops the intent that intentActivity asked the caller to start, so the
    // activity is tested with the extras exactly as intentActivity writes them.
    web = Robolectric.buildActivity(TljWebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    view = web.findViewById(R.id.cordova_webview);
    // The client is read after setup, so it is the one the activity installed on the view; calling
    // it plays the part of the WebView following a link.
    client = shadowOf(view).getWebViewClient();
  }

  /** J34: the page loads with the app's user agent; a task link opens the task page with its star, /back closes. */
  @Test public void opensThePageAndFollowsTaskAndBackLinks() {
    // Runs work still queued from setup before the loaded URL and the settings are checked.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(H5 + "my-collect/index.html?userId=u1001", shadowOf(view).getLastLoadedUrl());
    assertTrue(view.getSettings().getUserAgentString().endsWith("gjtlj_eldero_1.4.2"));

    // True means the client took the link itself; instead of loading it, an AppWebviewActivity is
    // started with the taskcode value as APP_ID.
    assertTrue(client.shouldOverrideUrlLoading(view, H5 + "bsDetail/index.html?taskcode=T100"));
    Intent task = shadowOf(web).getNextStartedActivity();
    assertEquals(AppWebviewActivity.class.getName(), task.getComponent().getClassName());
    assertEquals("T100", task.getStringExtra(AppWebviewActivity.APP_ID));
    // The default of true makes this fail if the extra were missing, so it proves
    // IS_HIDDEN_COLLECT is put explicitly as false.
    assertFalse(task.getBooleanExtra(AppWebviewActivity.IS_HIDDEN_COLLECT, true));
    // An empty taskcode is still taken and still opens a page, with APP_ID "" rather than null.
    assertTrue(client.shouldOverrideUrlLoading(view, H5 + "bsDetail/index.html?taskcode="));
    assertEquals("", shadowOf(web).getNextStartedActivity().getStringExtra(AppWebviewActivity.APP_ID));
    // A page path with no hook returns false, leaving the load to the WebView.
    assertFalse(client.shouldOverrideUrlLoading(view, H5 + "personInfo/index.html"));
    assertFalse(web.isFinishing());
    assertTrue(client.shouldOverrideUrlLoading(view, H5 + "my-collect/back"));
    assertTrue(web.isFinishing());
  }

  /** A payment link is handed on with neither component nor selector of its own. */
  @Test public void paymentLinkGoesToABrowsableHandler() {
    // The intent: URI names a selector (SEL) and an explicit component; the checks below require
    // both to be dropped and the browsable category added.
    assertTrue(client.shouldOverrideUrlLoading(view, "intent:alipays://platformapi/startapp?appId=1#Intent;SEL;component=com.other/.Hidden;end"));
    Intent pay = shadowOf(web).getNextStartedActivity();
    assertTrue(pay.hasCategory(Intent.CATEGORY_BROWSABLE));
    assertNull(pay.getComponent());
    assertNull(pay.getSelector());
  }

  /** The error view shows for a failed load and goes once another page loads. */
  @Test public void errorViewLeavesWithTheNextPage() {
    View error = web.findViewById(R.id.error_rl);
    // Events come in the WebView's order; the error view must stay visible after onPageFinished of
    // the failed URL itself.
    client.onPageStarted(view, H5 + "gone.html", null);
    client.onReceivedError(view, WebViewClient.ERROR_HOST_LOOKUP, "unreachable", H5 + "gone.html");
    client.onPageFinished(view, H5 + "gone.html");
    assertEquals(View.VISIBLE, error.getVisibility());
    // Only a later page that starts and finishes without error hides it.
    client.onPageStarted(view, H5 + "personInfo/index.html", null);
    client.onPageFinished(view, H5 + "personInfo/index.html");
    assertEquals(View.GONE, error.getVisibility());
  }

  /** replace_password: "重新登录" logs out here and on the H5 side and opens the login screen; "暂不登录" only closes. */
  @Test public void passwordChangedLogsOutOnlyWhenTheUserAgrees() {
    // Signs in on both sides, with uuid u1001 in TljUserModel and the user info handed to
    // ElderoJSSDKUtil, so the logout below has something to clear on each.
    TljUserBean user = new TljUserBean();
    user.setUuid("u1001");
    new TljUserModel().userLoginIn(user);
    ElderoJSSDKUtil.TransmittingUserInfo("{\"uid\":\"u1001\"}", 0);

    // The replace_password fragment raises a dialog instead of starting anything; the answer
    // decides what follows.
    client.shouldOverrideUrlLoading(view, H5 + "replace-password/index.html#replace_password");
    press(DialogInterface.BUTTON_NEGATIVE);
    assertTrue(web.isFinishing());
    // The negative answer leaves the stored user untouched.
    assertEquals("u1001", new TljUserModel().querytljUser().getUuid());

    // The first answer finished the activity, so a fresh one and a fresh client are needed for the
    // second.
    open();
    client.shouldOverrideUrlLoading(view, H5 + "replace-password/index.html#replace_password");
    press(DialogInterface.BUTTON_POSITIVE);
    assertNull(new TljUserModel().querytljUser());
    // The H5 side's copy of the user, kept under SPUtils "user_info", is emptied too.
    assertEquals("", SPUtils.init("user_info").getString("userinfo", ""));
    assertEquals(TljMineLoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    assertTrue(web.isFinishing());
  }

  /** J33: an attachment is handed to an outside app after the user confirms; a download from a page likewise. */
  @Test public void attachmentsAndDownloadsGoToAnOutsideApp() {
    String file = "https://service.example/jmportal/files/guide.pdf";
    // A file link is taken, but nothing starts until the user confirms.
    assertTrue(client.shouldOverrideUrlLoading(view, file));
    assertNull(shadowOf(web).getNextStartedActivity());
    press(DialogInterface.BUTTON_POSITIVE);
    Intent open = shadowOf(web).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals(file, open.getDataString());

    // The jssdklib WebviewActivity is built the same way as in open() to check its download
    // listener.
    WebviewActivity.intentActivity(caller, "https://service.example/jmportal/resources/html/suggest/index.html", "", "0", "0");
    WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    SystemWebView pageView = page.findViewById(R.id.cordova_webview);
    shadowOf(pageView).getDownloadListener().onDownloadStart(file, "", "", "application/pdf", 10);
    assertEquals(file, shadowOf(page).getNextStartedActivity().getDataString());
  }

  /** Taps a button of the dialog on screen. */
  private static void press(int button) {
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
    // The click's posted work runs before the caller's asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
