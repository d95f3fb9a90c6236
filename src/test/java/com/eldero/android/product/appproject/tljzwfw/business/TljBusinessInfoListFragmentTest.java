/*
 * Hosts TljBusinessInfoListFragment in a bare AppCompatActivity and checks its paged task list
 * against the server that Portal.start() prepares. The list shows ten rows at first and twelve
 * after one pull-up, and past the end it shows a toast and stays unchanged. A tap on the first row
 * must start the light-app web view with that task's guide page. An unreachable server must show
 * the error toast and the empty text. open() stores the host in the field so that started Intents
 * can be read from it.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import static com.eldero.android.product.Screens.pullUp;
import static com.eldero.android.product.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J24: the task list of the "业务" tab, paged, and a task's guide. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class TljBusinessInfoListFragmentTest {
  private AppCompatActivity host;

  @Before public void server() {
    Portal.start();
  }

  /** The tab as FragmentFactory builds it for the resource named "业务", shown in an activity. */
  private View open() {
    host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    Fragment tab = new TljBusinessInfoListFragment();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
    // Because commitNow attached the fragment synchronously, getView() already returns its layout.
    return tab.getView();
  }

  @Test public void browseTheTasksPageByPageAndOpenATaskGuide() {
    View tab = open();
    ViewGroup rows = tab.findViewById(R.id.info_rv);
    // The first page has ten rows; the second adds two more, twelve in all.
    Portal.await(() -> texts(rows).size() == 10);
    assertEquals("铁路运输企业准入许可", texts(rows).get(0));
    pullUp(tab.findViewById(R.id.info_refresh_layout));
    Portal.await(() -> texts(rows).size() == 12);
    assertEquals("铁路建设工程质量监督登记", texts(rows).get(11));
    // past the last page: the rows stay, a toast says there is no more
    pullUp(tab.findViewById(R.id.info_refresh_layout));
    Portal.await(() -> "暂无更多".equals(ShadowToast.getTextOfLatestToast()));
    assertEquals(12, texts(rows).size());
    // The empty text stays hidden while rows are present, even though the last load found nothing
    // new.
    assertFalse(tab.findViewById(R.id.info_nodata_tv).isShown());

    rows.getChildAt(0).performClick();
    Intent guide = shadowOf(host).getNextStartedActivity();
    assertEquals(AppWebviewActivity.class.getName(), guide.getComponent().getClassName());
    assertEquals("https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/bsDetail/index.html?taskcode=T001",
        guide.getStringExtra("URL"));
    assertEquals("T001", guide.getStringExtra(AppWebviewActivity.APP_ID));
    // The extra's default is true, so reading false proves the extra was set to false.
    assertFalse("the star is shown", guide.getBooleanExtra(AppWebviewActivity.IS_HIDDEN_COLLECT, true));
  }

  @Test public void aServerThatCannotBeReachedShowsAnErrorAndTheEmptyText() {
    // Port 1 on the loopback address refuses connections, so the fragment's very first load fails.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    View tab = open();
    Portal.await(() -> "服务器错误".equals(ShadowToast.getTextOfLatestToast()));
    assertTrue(tab.findViewById(R.id.info_nodata_tv).isShown());
    // After the failure the progress bar is hidden, not left showing.
    assertFalse(tab.findViewById(R.id.info_progressbar).isShown());
  }
}
