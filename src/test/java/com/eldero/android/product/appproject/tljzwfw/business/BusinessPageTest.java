package com.eldero.android.product.appproject.tljzwfw.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.activity.MineEvaluateActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.suggestion.ComplaintListActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J48: the business page and what its "咨询投诉" section opens: my evaluations and my complaints. */
@RunWith(RobolectricTestRunner.class)
public class BusinessPageTest {

  @Before public void server() {
    Portal.start();
  }

  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  /** Newest first; a load-more past the end keeps the rows and says so. */
  @Test public void myEvaluationsListTheUsersRatings() {
    login("u1001", "110101199001011234");
    Activity a = open(MineEvaluateActivity.class, 2);
    assertEquals("我的评价", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
    assertEquals("铁路机车车辆驾驶人员资格许可", text(a, 0, R.id.tv_evaluate_title));
    assertEquals("整体评价: 基本满意", text(a, 0, R.id.tv_evaluate_stutas));
    assertTrue(text(a, 0, R.id.tv_evaluate_time).startsWith("评价时间: 2024-05-22 "));
    pullUp(a);
    Portal.await(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, rows(a).getAdapter().getItemCount());
  }

  @Test public void aUserWithoutEvaluationsSeesTheNoDataText() {
    login("u1002", "");
    Activity a = Robolectric.buildActivity(MineEvaluateActivity.class).setup().get();
    Portal.await(() -> a.findViewById(R.id.home_nodata_tv).getVisibility() == View.VISIBLE);
    assertEquals(View.GONE, a.findViewById(R.id.fail_nodata_tv).getVisibility());
  }

  @Test public void myComplaintsOpenTheirDetailAndTheForm() throws Exception {
    login("u1001", "110101199001011234");
    Activity a = open(ComplaintListActivity.class, 2);
    assertEquals("提交建议：列车晚点未及时广播", text(a, 0, R.id.tv_name));
    pullUp(a);
    Portal.await(() -> "暂无更多内容".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(2, rows(a).getAdapter().getItemCount());
    Thread.sleep(510);
    rows(a).getChildAt(1).findViewById(R.id.rl_item).performClick();
    assertEquals("s1", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    a.findViewById(R.id.btn_submit).performClick();
    String form = shadowOf(a).getNextStartedActivity().getStringExtra("URL");
    assertTrue(form, form.endsWith("complaint/index.html?user_id=u1001"));
  }

  @Test public void complainingNeedsRealNameVerification() {
    login("u1002", "");
    Activity a = Robolectric.buildActivity(ComplaintListActivity.class).setup().get();
    a.findViewById(R.id.btn_submit).performClick();
    assertEquals(null, shadowOf(a).getNextStartedActivity());
    assertEquals("请先实名认证", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
  }

  private static void login(String uid, String idcard) {
    TljUserBean u = new TljUserBean();
    u.setUuid(uid);
    u.setUsertype("gr");
    u.setCardid(idcard);
    new TljUserModel().userLoginIn(u);
  }

  private static Activity open(Class<? extends Activity> c, int count) {
    Activity a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
    Portal.await(() -> rows(a).getAdapter().getItemCount() == count && rows(a).getChildCount() == count);
    return a;
  }

  private static RecyclerView rows(Activity a) {
    return a.findViewById(R.id.home_rv);
  }

  private static String text(Activity a, int row, int id) {
    return ((TextView) rows(a).getChildAt(row).findViewById(id)).getText().toString();
  }

  /** Scrolls the list to its end and drags it up past the load-more threshold. */
  private static void pullUp(Activity a) {
    rows(a).scrollBy(0, 1 << 20);
    View layout = a.findViewById(R.id.home_refresh_layout);
    long t = SystemClock.uptimeMillis();
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 250, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
    layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50, 0));
  }
}
