/*
 * Exercises the business page fragment of channel 20, and the two list screens its consultation
 * section opens, against the server that Portal.start() prepares. Users are switched with login(),
 * which stores the user and then posts the "login" event the pages react to. tap() finds an entry
 * by its label and returns the Intent it started. open() builds a list activity and waits for the
 * expected number of rows. The h2000dp qualifier gives a screen tall enough for every row to be
 * laid out, so child counts can match adapter counts.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import static com.eldero.android.product.Screens.pullUp;
import static com.eldero.android.product.Screens.rows;
import static com.eldero.android.product.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.Screens;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.activity.MineEvaluateActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.ComplaintListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.utils.RxBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J48: the business page and what its "咨询投诉" section opens: my evaluations and my complaints. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPageTest {

  @Before public void server() {
    Portal.start();
  }

  /**
   * Clearing the address matters here because one test points it at an unreachable port.
   */
  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  /** The page of channel 20: "咨询投诉" needs a user, then real-name for complaints; the other sections open web pages. */
  @Test @Config(qualifiers = "h2000dp") public void theBusinessPageOpensWhatItsEntriesSay() {
    // Starts signed out, so the first tap on "我的投诉" must lead to the login screen.
    new TljUserModel().userLoginOut();
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // commitNow attaches the fragment synchronously, so its views exist before the wait starts.
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TljBusinessFragment.newInstance("20")).commitNow();
    // Each section's white background is a child view of its own.
    Portal.await(() -> rows(a).getAdapter().getItemCount() == 11 && rows(a).getChildCount() == 11 + 3);
    assertEquals(TljMineLoginActivity.class.getName(), tap(a, "我的投诉").getComponent().getClassName());
    // A user with an empty id card number is signed in but not real-name verified.
    login("u1002", "");
    // No screen is started; instead a dialog sends the user to real-name verification.
    assertEquals(null, tap(a, "我的投诉"));
    assertEquals("请前往我的->头像->实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    login("u1001", "110101199001011234");
    assertEquals(ComplaintListActivity.class.getName(), tap(a, "我的投诉").getComponent().getClassName());
    assertEquals(MineEvaluateActivity.class.getName(), tap(a, "我的评价").getComponent().getClassName());
    Intent query = tap(a, "办件进度查询");
    assertEquals(WebviewActivity.class.getName(), query.getComponent().getClassName());
    assertTrue(query.getStringExtra("URL").endsWith("progress-search/index.html"));
    Intent task = tap(a, "铁路运输企业准入许可");
    // A task entry opens the light-app web view keyed by its task code, with the collect star
    // shown.
    assertEquals("T001", task.getStringExtra(AppWebviewActivity.APP_ID));
    assertEquals(false, task.getBooleanExtra(AppWebviewActivity.IS_HIDDEN_COLLECT, true));
  }

  /** Newest first, ten a page; a failed load-more is asked for again by the next; one past the end keeps the rows and says so. */
  @Test @Config(qualifiers = "h2000dp") public void myEvaluationsListTheUsersRatings() {
    login("u1001", "110101199001011234");
    // Ten rows make up the first page.
    Activity a = open(MineEvaluateActivity.class, 10);
    assertEquals("铁路机车车辆驾驶人员资格许可", text(a, 0, R.id.tv_evaluate_title));
    assertEquals("整体评价: 基本满意", text(a, 0, R.id.tv_evaluate_stutas));
    assertTrue(text(a, 0, R.id.tv_evaluate_time).startsWith("评价时间: 2024-05-22 "));
    // Port 1 on the loopback address refuses connections, so the next load-more fails.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    // The failure shows the no-data text view.
    Portal.await(() -> a.findViewById(R.id.fail_nodata_tv).getVisibility() == View.VISIBLE);
    // Calling Portal.start() again gives a working server. The next pull-up must ask for the same
    // page rather than skip it: ten rows plus the one remaining gives eleven.
    Portal.start();
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    Portal.await(() -> rows(a).getAdapter().getItemCount() == 11);
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    Portal.await(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(11, rows(a).getAdapter().getItemCount());
  }

  @Test public void myComplaintsOpenTheirDetailAndTheForm() throws Exception {
    login("u1001", "110101199001011234");
    // Two complaints fit in one page, so the pull-up below already goes past the end.
    Activity a = open(ComplaintListActivity.class, 2);
    assertEquals("提交建议：列车晚点未及时广播", text(a, 0, R.id.tv_name));
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    Portal.await(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, rows(a).getAdapter().getItemCount());
    // The pause keeps the row's repeat-tap guard from dropping the click.
    Thread.sleep(510);
    rows(a).getChildAt(1).findViewById(R.id.rl_item).performClick();
    // The second row's detail screen receives the complaint's id "s1" in the "id" extra.
    assertEquals("s1", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    a.findViewById(R.id.btn_submit).performClick();
    String form = shadowOf(a).getNextStartedActivity().getStringExtra("URL");
    // The form's URL carries the signed-in user's id as user_id. The URL is the assertion message,
    // so a failure shows it.
    assertTrue(form, form.endsWith("complaint/index.html?user_id=u1001"));
  }

  /** Signs a user in as the login screen does, which tells the pages by the "login" event. */
  private static void login(String uid, String idcard) {
    Screens.login(uid, "gr", idcard, null, null);
    // Posting "login" after storing the user makes pages that are already open reload for that
    // user.
    RxBus.getInstace().post("login", null);
  }

  /** Taps the business page's entry of that name; the screen it started, if any. */
  private static Intent tap(FragmentActivity a, String name) {
    // Scans the laid-out children, not the adapter, because only a child view can be clicked.
    // Children without a tv_comment label, such as section backgrounds, are skipped.
    for (int i = 0; i < rows(a).getChildCount(); i++) {
      TextView tv = rows(a).getChildAt(i).findViewById(R.id.tv_comment);
      if (tv != null && name.equals(tv.getText().toString())) {
        rows(a).getChildAt(i).performClick();
        // Returns null when the tap opened a dialog instead of a screen.
        return shadowOf(a).getNextStartedActivity();
      }
    }
    // An unknown label fails the test with that label as the message.
    throw new AssertionError(name);
  }

  private static Activity open(Class<? extends Activity> c, int count) {
    Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
    // Waiting for both counts makes sure the rows are laid out as well as loaded, since the
    // assertions read child views.
    Portal.await(() -> rows(a).getAdapter().getItemCount() == count && rows(a).getChildCount() == count);
    return a;
  }
}
