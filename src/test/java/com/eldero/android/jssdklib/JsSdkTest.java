/*
 * Robolectric tests that open the app's WebviewActivity on a page and call its Cordova plugins
 * through execute, as a page would. Portal.start points the app at an in-process portal server
 * before each test. Result is passed as the CallbackContext and records the reply. Portal.await
 * runs the main looper until a reply arrives from the network threads. LoginPlugin is driven
 * through login, ticket, user info and logout, including a cancelled login, a personal user and an
 * unreachable server. RequestPlugin is driven through a post, a get and a failing call.
 */
package com.eldero.android.jssdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.jssdklib.intent.WebviewFragment;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.utils.ElderoJSSDKUtil;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The app's web containers and the JS-SDK plugins, called as a page calls them. */
@RunWith(RobolectricTestRunner.class)
public class JsSdkTest {
  /**
   * Compared exactly with the URL the web view last loaded, so any change the container makes to
   * it fails the first test.
   */
  private static final String PAGE = "https://service.example/jmportal/resources/html/suggest/index.html?user_id=u1";
  private WebviewActivity web;

  @Before public void openPage() {
    // Runs before every test. It also resets the server setting that
    // failedTicketRequestAnswersWithAnError changes.
    Portal.start();
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    WebviewActivity.intentActivity(caller, PAGE, "意见建议", "1", "0");
    // Starts the container from the Intent the caller actually sent, so its extras are exactly
    // those intentActivity put in.
    web = Robolectric.buildActivity(WebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }

  /** J34: the container loads the caller's URL under its title; with ISGOBACK "1" back closes it. */
  @Test public void webviewActivityLoadsTheCallersPage() {
    // Runs the queued page load before the last loaded URL is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PAGE, shadowOf(webView(web)).getLastLoadedUrl());
    assertEquals("意见建议", ((TextView) web.findViewById(R.id.webview_title)).getText().toString());
    web.findViewById(R.id.top_back_iv).performClick();
    assertTrue(web.isFinishing());
  }

  /** J23: a light-app channel as FragmentFactory builds it: the page loads, the top bar is hidden. */
  @Test public void webviewFragmentShowsALightAppAsAChannel() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, WebviewFragment.newInstance(PAGE, "", "", "1")).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(PAGE, shadowOf((SystemWebView) host.findViewById(R.id.cordova_webview)).getLastLoadedUrl());
    assertEquals(View.GONE, host.findViewById(R.id.top_rl).getVisibility());
  }

  /** J35: loginApp goes to the login screen for request 1122 and answers with a ticket once a user is back. */
  @Test public void loginPluginLogsInGivesUserInfoAndTicketAndLogsOut() throws Exception {
    // Clears any stored user so that the plugin starts logged out.
    ElderoJSSDKUtil.LoginOut();
    assertEquals("未登录", call("LoginPlugin", "getUserInfo"));
    assertEquals("暂无用户登录信息", call("LoginPlugin", "logout"));
    Result login = new Result();
    // execute returns true for a handled action. The answer only arrives after the login screen
    // returns.
    assertTrue(plugin("LoginPlugin").execute("loginApp", new JSONArray(), login));
    ShadowActivity.IntentForResult next = shadowOf(web).getNextStartedActivityForResult();
    assertEquals(TljMineLoginActivity.class.getName(), next.intent.getComponent().getClassName());
    assertEquals(1122, next.requestCode);

    // The user is stored as type 1 before RESULT_OK is delivered, so the plugin finds a user and
    // asks the server for a ticket.
    String user = signIn("jingtie", "Fr@123456");
    ElderoJSSDKUtil.TransmittingUserInfo(user, 1);
    shadowOf(web).receiveResult(next.intent, Activity.RESULT_OK, null);
    Portal.await(() -> login.message != null);
    // The reply is also the assertion message, so a failure shows what came back.
    assertTrue(login.message, new JSONObject(login.message).getJSONObject("params").getString("ticket").startsWith("ST-"));

    assertEquals("已登录", call("LoginPlugin", "loginApp"));
    assertEquals(user, call("LoginPlugin", "getUserInfo"));
    assertTrue(call("LoginPlugin", "getTicket").contains("\"ticket\":\"ST-"));
    assertEquals("注销成功", call("LoginPlugin", "logout"));
    // After logout the stored user is gone, so getTicket answers 未登录 without a server call.
    assertEquals("未登录", call("LoginPlugin", "getTicket"));
  }

  /** A personal user (type 0) gets the stored user back instead of a ticket; a cancelled login answers 未登录. */
  @Test public void ticketOnlyForType1AndCancelledLoginAnswersNotLoggedIn() throws Exception {
    ElderoJSSDKUtil.LoginOut();
    Result login = new Result();
    plugin("LoginPlugin").execute("loginApp", new JSONArray(), login);
    ShadowActivity.IntentForResult next = shadowOf(web).getNextStartedActivityForResult();
    shadowOf(web).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
    // No network is involved after a cancel, so one run of the looper is enough.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("未登录", login.message);
    ElderoJSSDKUtil.TransmittingUserInfo("{\"uid\":\"u1001\",\"usertype\":\"gr\"}", 0);
    // For type 0, getTicket hands back the stored JSON unchanged instead of a ticket.
    assertEquals("{\"uid\":\"u1001\",\"usertype\":\"gr\"}", call("LoginPlugin", "getTicket"));
  }

  /** A ticket request that can't reach the server answers the page with an error. */
  @Test public void failedTicketRequestAnswersWithAnError() throws Exception {
    ElderoJSSDKUtil.TransmittingUserInfo("{\"uid\":\"u1001\",\"token\":\"t\"}", 1);
    // Nothing listens on port 1 of the loopback address, so the ticket request fails to connect.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    try {
      Result r = new Result();
      plugin("LoginPlugin").execute("getTicket", new JSONArray(), r);
      Portal.await(() -> r.message != null);
      // Result keeps the status as an ordinal, so the enum is compared through its ordinal.
      assertEquals(PluginResult.Status.ERROR.ordinal(), r.status);
    } finally {
      // The server is already running, so this call only restores the server setting.
      Portal.start();
    }
  }

  /** J36: a page posts a favourite through RequestPlugin and reads it back with get; a failure comes back as a message. */
  @Test public void requestPluginPostsAndGets() throws Exception {
    String fav = "https://service.example/jmportal/favorite/";
    String task = "{\"userId\":\"page-user\",\"taskId\":\"T-page\",\"taskName\":\"办理\"}";
    // The arguments are the URL, the body JSON, the header JSON, an empty fourth value and the
    // method.
    JSONObject posted = new JSONObject(call("RequestPlugin", "request", fav + "setFavorite.do", task, "{}", "", "post"));
    assertTrue(posted.getBoolean("success"));
    JSONObject got = new JSONObject(call("RequestPlugin", "request", fav + "ifFavored.do", task, "{\"X-Page\":\"1\"}", "", "get"));
    assertTrue(got.getJSONObject("params").getBoolean("ifFavored"));
    Result failed = new Result();
    // An unknown path with an empty body and empty headers must come back with ERROR status.
    plugin("RequestPlugin").execute("request", new JSONArray(new Object[] {fav + "none.do", "", "", "", "get"}), failed);
    Portal.await(() -> failed.message != null);
    assertEquals(PluginResult.Status.ERROR.ordinal(), failed.status);
  }

  private static SystemWebView webView(Activity a) {
    return a.findViewById(R.id.cordova_webview);
  }

  private CordovaPlugin plugin(String name) {
    // Takes the plugin from this web view's own PluginManager, the same instance a page on it
    // would reach.
    return webView(web).getCordovaWebView().getPluginManager().getPlugin(name);
  }

  /**
   * The varargs become the JSONArray of plugin arguments. The call asserts the action is handled,
   * then waits for a message and returns it.
   */
  private String call(String name, String action, Object... args) throws Exception {
    Result r = new Result();
    assertTrue(plugin(name).execute(action, new JSONArray(args), r));
    Portal.await(() -> r.message != null);
    return r.message;
  }

  /** Signs in at the server as the login screens do and returns the user JSON they hand to the JS-SDK. */
  private static String signIn(String name, String password) throws Exception {
    // A one-element array gives the anonymous callback a slot it can write to.
    String[] params = new String[1];
    new TljUserModel().requestFRLogin(name, password).execute(new RequestCallBack<String>() {
      @Override public void onSuccess(String data) {
        params[0] = data;
      }

      @Override public void onFail(int code, String msg) {
        params[0] = msg;
      }
    });
    Portal.await(() -> params[0] != null);
    // Returns the reply's params member as a string, or an empty string if it has no such member.
    return new JSONObject(params[0]).optString("params");
  }

  /** The page's side of a plugin call: the first result sent back. */
  static class Result extends CallbackContext {
    /**
     * volatile because results may be sent from other threads while the test thread polls these
     * fields. Each result overwrites them, and the waits stop at the first one.
     */
    volatile String message;
    volatile int status;

    Result() {
      // "cb" is the callback id. No web view is attached, so results go only to these fields.
      super("cb", null);
    }

    @Override public void sendPluginResult(PluginResult r) {
      status = r.getStatus();
      // String results keep their raw text, and all other result types keep the message in its
      // JSON form.
      message = r.getMessageType() == PluginResult.MESSAGE_TYPE_STRING ? r.getStrMessage() : r.getMessage();
    }
  }
}
