/*
 * Drives BanshiLightAppSearchActivity, built fresh for each test, through keyword search. It
 * covers hot words, the search history and its deletion, the combined task and policy results, the
 * two "查看更多" screens, and blank or unmatched keywords. type() enters a keyword and fires the
 * keyboard's search action. awaitResults() waits until a given task and the policy heading are
 * both shown. clearBox() taps the clear icon, tappable() finds what a user would tap to hit a
 * label, and follow() builds the screen an Intent started. Several taps come after a pause because
 * the screen's repeat-click guard reads the real clock.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search;

import static com.eldero.android.product.Screens.pullUp;
import static com.eldero.android.product.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.activity.MoreBanshiSearchActivity;
import com.eldero.android.product.appproject.tljzwfw.home.search.more.activity.MoreInfoSearchActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.widget.EditTextWithDelete;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J25 search tasks and policies (hot words, history), J26 all matching tasks and policies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class BanshiLightAppSearchActivityTest {
  private BanshiLightAppSearchActivity search;
  private View results;

  @Before public void open() {
    Portal.start();
    search = Robolectric.buildActivity(BanshiLightAppSearchActivity.class).setup().get();
    results = search.findViewById(R.id.info_rv);
  }

  private void type(String keyword) {
    EditTextWithDelete box = search.findViewById(R.id.search_et);
    box.setText(keyword);
    // IME_ACTION_SEARCH stands for the keyboard's search key, which starts the search.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
  }

  private void awaitResults(String firstTask) {
    // Requiring the "政策法规" heading as well waits for both halves of the results, tasks and
    // policies.
    Portal.await(() -> texts(results).contains(firstTask) && texts(results).contains("政策法规"));
  }

  /** A tap on the clear button at the box's right end. */
  private void clearBox() {
    EditTextWithDelete box = search.findViewById(R.id.search_et);
    // Focus is requested first, as a finger on the box would give it.
    box.requestFocus();
    long t = SystemClock.uptimeMillis();
    // x lies 2 px inside the right padding's inner edge, in the strip where a right-hand icon is
    // drawn. For a 300 px box with 10 px right padding, x = 288; y = 5 is near the top.
    box.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, box.getWidth() - box.getPaddingRight() - 2, 5, 0));
  }

  /** The views under {@code root} a user taps to hit the shown text {@code text}, in layout order. */
  private List<View> tappable(View root, String text) {
    List<View> hits = new ArrayList<>();
    // getTouchables lists the views that accept touches, and keeping those whose text contains the
    // label picks what a tap reaches. Several views can match, hence a list.
    for (View v : root.getTouchables()) {
      if (texts(v).contains(text)) {
        hits.add(v);
      }
    }
    // The message lists the texts that are present, so a missing label is easy to spot.
    assertFalse(text + " not in " + texts(root), hits.isEmpty());
    return hits;
  }

  private Activity follow(Activity from, Class<? extends Activity> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    // Building the screen from the captured Intent gives it the extras the search passed.
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  @Test public void searchByHotWordKeepTheKeywordInTheHistoryAndClearIt() throws InterruptedException {
    ViewGroup hot = search.findViewById(R.id.autoflow_hotsearch);
    ViewGroup history = search.findViewById(R.id.autoflow_historysearch);
    Portal.await(() -> hot.getChildCount() > 0);
    assertEquals(Arrays.asList("驾驶证", "准入许可", "机车车辆", "道岔", "无线电台", "换证"), texts(hot));
    // The hot-word and history block starts hidden even though hot words have arrived; clearing
    // the box later shows it.
    assertFalse(search.findViewById(R.id.ll_hot_history).isShown());

    tappable(hot, "机车车辆").get(0).performClick();
    awaitResults("铁路机车车辆设计许可");
    List<String> shown = texts(results);
    // The tasks are cut at four, followed by a "查看更多" link and then the policy heading.
    assertEquals(Arrays.asList("办事指南", "铁路机车车辆设计许可", "铁路机车车辆制造许可", "铁路机车车辆维修许可",
        "铁路机车车辆进口许可", "查看更多", "政策法规"), shown.subList(0, 7));
    assertEquals(10, shown.size()); // three policies, all shown: no second "查看更多"

    clearBox(); // back to the hot words and the history
    assertTrue(hot.isShown());
    // The finished search has stored its keyword in the history.
    assertEquals(Arrays.asList("机车车辆"), texts(history));
    type("许可");
    awaitResults("铁路运输企业准入许可");
    clearBox();
    // The newest keyword is listed first.
    assertEquals(Arrays.asList("许可", "机车车辆"), texts(history));
    tappable(hot, "机车车辆").get(0).performClick(); // a keyword already in the history is not added twice
    awaitResults("铁路机车车辆设计许可");
    clearBox();
    assertEquals(Arrays.asList("许可", "机车车辆"), texts(history));

    Thread.sleep(600); // past the screen's repeat-click guard (it reads the real clock)
    // Deleting the history hides the whole hot-word and history block.
    search.findViewById(R.id.iv_delete).performClick();
    assertFalse(search.findViewById(R.id.ll_hot_history).isShown());
  }

  @Test public void seeAllMatchingTasksAndPageThroughAllMatchingPolicies() throws InterruptedException {
    type("铁路");
    awaitResults("铁路运输企业准入许可");
    Thread.sleep(600); // past the repeat-click guard, which an earlier test's tap may have set
    // The first "查看更多" belongs to the tasks and the second to the policies.
    tappable(results, "查看更多").get(0).performClick();
    Activity tasks = follow(search, MoreBanshiSearchActivity.class);
    ViewGroup rows = tasks.findViewById(R.id.info_rv);
    // Twelve rows: all matching tasks, not only the four on the result page.
    Portal.await(() -> texts(rows).size() == 12);
    // The last row opens the guide of task T012.
    rows.getChildAt(11).performClick();
    Intent guide = shadowOf(tasks).getNextStartedActivity();
    assertEquals(AppWebviewActivity.class.getName(), guide.getComponent().getClassName());
    assertTrue(guide.getStringExtra("URL").endsWith("/bsDetail/index.html?taskcode=T012"));

    Thread.sleep(600); // past the screen's repeat-click guard (it reads the real clock)
    tappable(results, "查看更多").get(1).performClick();
    Activity policies = follow(search, MoreInfoSearchActivity.class);
    ViewGroup list = policies.findViewById(R.id.info_rv);
    // The policy screen's title is the section name.
    assertEquals(Arrays.asList("政策法规"), texts(policies.findViewById(R.id.tv_title)));
    Portal.await(() -> texts(list).size() == 10);
    // A pull-up loads the next ten policies.
    pullUp(policies.findViewById(R.id.info_refresh_layout));
    Portal.await(() -> texts(list).size() == 20);

    // Back on the results, the first task and the first policy open as they are.
    tappable(results, "铁路运输企业准入许可").get(0).performClick();
    // A task row opens with its name in the "TITLE" extra.
    assertEquals("铁路运输企业准入许可", shadowOf(search).getNextStartedActivity().getStringExtra("TITLE"));
    Thread.sleep(600); // the policy rows have the repeat-click guard
    tappable(results, "国家铁路局政务服务平台移动端上线运行").get(0).performClick();
    // A policy row passes its InfoBean, here with resource id 3, in the "INFO_ENTITY" extra.
    assertEquals("3", ((InfoBean) shadowOf(search).getNextStartedActivity().getParcelableExtra("INFO_ENTITY")).getResourceId());
  }

  @Test public void aKeywordWithoutMatchesShowsNothingFoundAndAnEmptyOneIsRefused() {
    type("   ");
    // A blank keyword is rejected at once, without a request, so no wait is needed.
    assertEquals("请输入有效关键词", ShadowToast.getTextOfLatestToast());
    type("磁悬浮");
    // The wait needs the no-data text shown and the progress layout hidden, so the search must
    // have finished.
    Portal.await(() -> search.findViewById(R.id.home_nodata_tv).isShown() && !search.findViewById(R.id.proRelLayout).isShown());
    assertEquals("未搜索到相关内容", ((TextView) search.findViewById(R.id.home_nodata_tv)).getText().toString());
    // No result rows remain.
    assertEquals(Arrays.asList(), texts(results));
  }
}
