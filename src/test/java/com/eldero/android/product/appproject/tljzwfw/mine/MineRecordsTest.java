/*
 * Robolectric tests for the record lists that the mine page opens: handling progress, licences,
 * advisories and suggestions. Each test signs a user in through Screens.login and builds a list
 * activity with open. open waits until the adapter holds the expected count and the list has laid
 * out rows. The test then pulls up for a second page, taps a row, and builds the detail screen
 * from the intent the shadow captured. The before and after pair calls Portal.start and clears the
 * jmportal.server property, which the failure test points at an unreachable address.
 */
package com.eldero.android.product.appproject.tljzwfw.mine;

import static com.eldero.android.product.Screens.login;
import static com.eldero.android.product.Screens.pullUp;
import static com.eldero.android.product.Screens.rows;
import static com.eldero.android.product.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.AdvisoryListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.advisory.activity.AdvisroyDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.handling.HandlingListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.LincenceListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.activity.LincenceDetailActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.SuggestionListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity.SuggestionDetailActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The mine page's records (J40-J43): each list as the mine page opens it, its rows, next page and detail. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordsTest {

  @Before public void server() {
    Portal.start();
  }

  /**
   * Removes the override set in aServerFailureToastsAndShowsTheNoDataText; without it, tests that
   * run later would keep the dead address.
   */
  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  /**
   * The person has two handling rows. A tap on the second row opens a web page whose URL ends in
   * that record's task code and row guid.
   */
  @Test public void handlingRecordsLoadNoSecondPageAndOpenTheProgressPage() {
    login("u1001", "gr", "110101199001011234", "", "张三");
    Activity a = open(HandlingListActivity.class, 2);
    assertEquals("铁路机车车辆驾驶证换证", text(a, 1, R.id.tv_name));
    // Run before the tap, so the list still holds exactly two rows after a pull-up that finds
    // nothing more.
    noSecondPage(a, 2);
    tap(a, 1);
    Intent web = shadowOf(a).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    // The URL doubles as the assertion message, so a failure prints the address that was actually
    // built.
    assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").endsWith("?taskcode=T010&rowguid=P20240401001"));
  }

  @Test public void licencesShowMaskedNumbersAndOpenTheirPicture() {
    login("u1001", "gr", "110101199001011234", "", "张三");
    Activity a = open(LincenceListActivity.class, 2);
    noSecondPage(a, 2);
    // The expected number keeps four leading characters and replaces the rest with asterisks, as
    // in the legal-person case below.
    assertEquals("J201*******", text(a, 0, R.id.tv_num));
    assertEquals("张三", text(a, 0, R.id.tv_name));
    tap(a, 0);
    Intent next = shadowOf(a).getNextStartedActivity();
    assertEquals("L1001", next.getStringExtra("id"));
    // The three-argument open starts the detail from the intent the list fired, which carries id
    // L1001, and waits for its one row.
    Activity detail = open(LincenceDetailActivity.class, next, 1);
    // A hidden no-data text shows that the detail request returned its record.
    assertEquals(View.GONE, detail.findViewById(R.id.home_nodata_tv).getVisibility());
    ImageView photo = rows(detail).getChildAt(0).findViewById(R.id.iv_photo);
    // The 640x400 picture, once it replaced the square placeholder, spans the list at its own pixels.
    Portal.await(() -> photo.getDrawable().getIntrinsicWidth() != photo.getDrawable().getIntrinsicHeight() && !photo.isLayoutRequested());
    // The loaded picture must be wider than three quarters of the list: a 480-pixel list needs a
    // photo wider than 360.
    assertTrue(photo.getWidth() > rows(detail).getWidth() * 3 / 4);
    // Width equal to the drawable's intrinsic width means the picture is laid out unscaled.
    assertEquals(photo.getWidth(), photo.getDrawable().getIntrinsicWidth());
  }

  @Test public void aLegalPersonsLicencesAreFoundByTheirCertificateNumber() {
    // The legal person has an empty ID card and only a credit code, so one masked row proves the
    // lookup works without a card number.
    login("u2001", "fr", "", "91110000100000000X", "京铁物流有限公司");
    Activity a = open(LincenceListActivity.class, 1);
    assertEquals("TY20*****", text(a, 0, R.id.tv_num));
  }

  @Test public void advisoriesListAndShowTheirReplies() {
    login("u1001", "gr", "110101199001011234", "", "张三");
    Activity a = open(AdvisoryListActivity.class, 3);
    noSecondPage(a, 3);
    // The submit button is hidden here, while the suggestion list shows it and it opens a form.
    assertEquals(View.GONE, a.findViewById(R.id.btn_submit).getVisibility());
    tap(a, 1);
    // The detail waits for two rows; row 1 pairs the follow-up question with its reply.
    Activity detail = open(AdvisroyDetailActivity.class, shadowOf(a).getNextStartedActivity(), 2);
    assertEquals("追问：体检证明有效期多久？", text(detail, 1, R.id.tv_title));
    assertEquals("回答：体检证明自出具之日起6个月内有效。", text(detail, 1, R.id.tv_reply));
  }

  /** jingtie files eleven suggestions through the page the app opens; the list then has two pages. */
  @Test public void suggestionsAreSubmittedPagedAndShown() throws Exception {
    login("u2001", "fr", "", "91110000100000000X", "京铁物流有限公司");
    ActivityController<SuggestionListActivity> c = Robolectric.buildActivity(SuggestionListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), SuggestionListActivity.class)).setup();
    SuggestionListActivity a = c.get();
    // The legal person starts with no suggestions, so the test waits for the empty state before it
    // adds any.
    Portal.await(() -> a.findViewById(R.id.home_nodata_tv).getVisibility() == View.VISIBLE);
    a.findViewById(R.id.btn_submit).performClick();
    String form = shadowOf(a).getNextStartedActivity().getStringExtra("URL");
    // The form URL carries the logged-in user's id, so the posts below are filed under this user.
    assertTrue(form, form.endsWith("suggest/index.html?user_id=u2001"));
    // Eleven posts are one more than the ten rows the first page holds, so page two must contain
    // exactly one row.
    for (int i = 1; i <= 11; i++) {
      // Titles are URL-encoded as UTF-8 because the form body is application/x-www-form-urlencoded
      // and the titles are not ASCII.
      post(HttpUtils.resolve(form), "title=" + URLEncoder.encode("建议" + i, "UTF-8") + "&content=c" + i);
    }
    // The list already showed its empty state, so the test relies on the pause and resume cycle to
    // load it again before rows appear.
    c.pause().resume();
    Portal.await(() -> rows(a).getAdapter().getItemCount() == 10);
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    Portal.await(() -> rows(a).getAdapter().getItemCount() == 11);
    tap(a, 0);
    // The detail opened from the first row waits for one row, whose reply is a fixed text for a
    // suggestion not yet answered.
    Activity detail = open(SuggestionDetailActivity.class, shadowOf(a).getNextStartedActivity(), 1);
    assertTrue(text(detail, 0, R.id.tv_title).startsWith("建议"));
    assertEquals("正在受理中，请耐心等待。", text(detail, 0, R.id.tv_reply));
  }

  @Test public void aUserWithoutRecordsSeesTheNoDataText() {
    // A person with neither card id nor records, used on both lists in turn.
    login("u1002", "gr", "", "", "李四");
    for (Class<? extends Activity> list : new Class[] {AdvisoryListActivity.class, SuggestionListActivity.class}) {
      Activity a = Robolectric.buildActivity(list, new Intent(RuntimeEnvironment.getApplication(), list)).setup().get();
      TextView none = a.findViewById(R.id.home_nodata_tv);
      Portal.await(() -> none.getVisibility() == View.VISIBLE);
      // The no-data text is awaited first, so a count of zero means the load finished rather than
      // never started.
      assertEquals(0, rows(a).getAdapter().getItemCount());
    }
  }

  @Test public void aServerFailureToastsAndShowsTheNoDataText() {
    login("u1001", "gr", "110101199001011234", "", "张三");
    // Nothing listens on port 1 of the loopback address, so every request fails to connect;
    // unsetServer removes this afterwards.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    Activity a = Robolectric.buildActivity(HandlingListActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), HandlingListActivity.class)).setup().get();
    Portal.await(() -> a.findViewById(R.id.home_nodata_tv).getVisibility() == View.VISIBLE);
    // The failure must surface both as a toast and as the empty state instead of a blank list.
    assertEquals("服务器错误！", ShadowToast.getTextOfLatestToast());
  }

  /** Pulls up for page 2, which the server has not: the rows stay and the list says so. */
  private static void noSecondPage(Activity a, int count) {
    pullUp(rows(a), a.findViewById(R.id.home_refresh_layout));
    // Waiting for the toast ensures the row count below is read after the page-two request has
    // ended.
    Portal.await(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(count, rows(a).getAdapter().getItemCount());
  }

  /** Starts a list with the intent the mine page builds and waits for its rows. */
  private static Activity open(Class<? extends Activity> c, int count) {
    return open(c, new Intent(RuntimeEnvironment.getApplication(), c), count);
  }

  /**
   * Waits on both the adapter count and laid-out children, because text and tap read views by
   * position and get nothing until layout has run.
   */
  private static Activity open(Class<? extends Activity> c, Intent intent, int count) {
    Activity a = Robolectric.buildActivity(c, intent).setup().get();
    Portal.await(() -> rows(a).getAdapter().getItemCount() == count && rows(a).getChildCount() > 0);
    return a;
  }

  /** A tap on a row; the lists drop taps less than half a second apart. */
  private static void tap(Activity a, int row) {
    try {
      // 510 ms clears the 500 ms window in which the lists ignore a second tap.
      Thread.sleep(510);
    } catch (InterruptedException e) {
      // An interrupted sleep fails the test instead of tapping too early.
      throw new AssertionError(e);
    }
    rows(a).getChildAt(row).findViewById(R.id.rl_item).performClick();
  }

  private static void post(String url, String form) throws Exception {
    // Posts the form straight to the server, the way the web page would, instead of driving the
    // page.
    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
    c.setRequestMethod("POST");
    c.setDoOutput(true);
    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    try (OutputStream out = c.getOutputStream()) {
      out.write(form.getBytes("UTF-8"));
    }
    // getResponseCode sends the request and reads the status; anything but 200 fails before
    // disconnecting.
    assertEquals(200, c.getResponseCode());
    c.disconnect();
  }
}
