/*
 * Runs MainActivity under Robolectric against the portal that Portal.start() brings up before each
 * test, and checks the channel tabs built from first.do. The first test taps each tab, compares
 * the fragment tagged with its position to what FragmentFactory builds for the same stored
 * ChannelBean, and follows the "更多" dialog into WrapFragmentActivity. The second seeds a reordered
 * channel cache and points "jmportal.server" at a silent socket, so the tabs come from the cache
 * until answerFirstDo relays the portal's first.do reply. The third uses a refusing port to check
 * the reload view and the cached tabs.
 */
package com.eldero.android.product.component.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.StartApp;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.utils.DbUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J9: the channel tabs of first.do, each tab's page, "更多", and the cached channels. */
@RunWith(RobolectricTestRunner.class)
public class HomeCenterFragmentTest {
  @Before public void server() {
    Portal.start();
  }

  /**
   * Reads the R.id.tab_tv label of every tab's custom view and joins them with spaces; trim drops
   * the last space, so the five tabs give "首页 业务 新闻 我的 更多" and an empty bar gives an empty string.
   */
  private static String tabNames(TabLayout tabs) {
    StringBuilder names = new StringBuilder();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      names.append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_tv)).getText()).append(' ');
    }
    return names.toString().trim();
  }

  /**
   * Clicks the view that holds the tab's custom view, so the tap goes through the tab view's click
   * handling as a finger tap would, not only through TabLayout.select().
   */
  private static void tap(TabLayout tabs, int i) {
    ((View) tabs.getTabAt(i).getCustomView().getParent()).performClick();
    Portal.await(() -> true);
  }

  @Test public void eachTabShowsItsChannelsPageAndMoreOffersTheOtherChannels() {
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    TabLayout tabs = main.findViewById(R.id.home_tablayout);
    // Five tabs are four channel tabs plus "更多"; the dialog further down offers the other six of
    // the ten stored channels.
    Portal.await(() -> tabs.getTabCount() == 5);
    assertEquals("首页 业务 新闻 我的 更多", tabNames(tabs));
    List<ChannelBean> channels = DbUtils.getInstance().channels().loadAll();
    assertEquals(10, channels.size());
    // Goes from the last channel tab to the first, so each tap leaves a page already opened; pages
    // are tagged with their position plus one, so tab 3 is "4" and tab 0 is "1".
    for (int i = 3; i >= 0; i--) {
      tap(tabs, i);
      Fragment page = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(i + 1));
      assertFalse(page.isHidden());
      assertEquals(FragmentFactory.getFromIndexFrame(channels.get(i)).getClass(), page.getClass());
    }
    assertTrue(main.getSupportFragmentManager().findFragmentByTag("4").isHidden());

    // The fifth tab opens a dialog instead of a page.
    tap(tabs, 4);
    Dialog more = ShadowDialog.getLatestDialog();
    assertTrue(more.isShowing());
    // The dialog's visible lines are joined by turning each "\n  " into a space; the click on the
    // parent of the "图集" label then closes the dialog and starts WrapFragmentActivity, whose text
    // begins with that name.
    assertEquals("资讯 专题 便民 公告 图集 应用", StartApp.visibleText(more.getWindow().getDecorView()).trim().replace("\n  ", " "));
    ((View) StartApp.withText(more.getWindow().getDecorView(), "图集").getParent()).performClick();
    assertFalse(more.isShowing());
    Activity page = StartApp.next(main);
    assertTrue(page instanceof WrapFragmentActivity);
    assertTrue(StartApp.visibleText(page.getWindow().getDecorView()).startsWith("\n  图集"));
  }

  /** Channels changed on the server replace the cached ones, and so do the pages opened from the cache meanwhile. */
  @Test public void changedChannelsReplaceThePagesOpenedFromTheCache() throws Exception {
    TabLayout first = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.home_tablayout);
    Portal.await(() -> first.getTabCount() == 5);
    List<ChannelBean> cached = DbUtils.getInstance().channels().loadAll();
    Collections.swap(cached, 1, 3); // the cache of an earlier list: 首页 我的 新闻 业务
    DbUtils.getInstance().channels().deleteAll();
    DbUtils.getInstance().channels().insertInTx(cached);
    SPUtils.init().put("first_flag", "earlier");
    String portal = System.getProperty("jmportal.server");
    // Port 0 lets the system pick a free port; until answerFirstDo accepts, the app's requests get
    // no answer, so the new MainActivity can only show the cached tabs.
    try (ServerSocket slow = new ServerSocket(0)) {
      System.setProperty("jmportal.server", "http://127.0.0.1:" + slow.getLocalPort());
      MainActivity main = Robolectric.setupActivity(MainActivity.class);
      TabLayout tabs = main.findViewById(R.id.home_tablayout);
      Portal.await(() -> tabNames(tabs).startsWith("首页 我的"));
      tap(tabs, 1);
      answerFirstDo(slow, portal);
      // Once first.do is answered the tabs take the server order again, and the page under tag "2"
      // must be the one FragmentFactory builds for the fresh second channel, not the page opened
      // from the cache.
      Portal.await(() -> tabNames(tabs).startsWith("首页 业务"));
      tap(tabs, 1);
      Fragment page = main.getSupportFragmentManager().findFragmentByTag("2");
      assertEquals(FragmentFactory.getFromIndexFrame(DbUtils.getInstance().channels().loadAll().get(1)).getClass(), page.getClass());
    } finally {
      // Calling Portal.start() in finally brings the app back to the portal even when an assertion
      // fails.
      Portal.start();
    }
  }

  /** Takes the requests waiting at {@code slow}, drops all but first.do and answers that as the stand-in at {@code portal} does. */
  private static void answerFirstDo(ServerSocket slow, String portal) throws Exception {
    // Accepts connections one at a time; a request line has the form "GET path HTTP/1.1", so the
    // second space-separated field is the path, and any other request is closed unanswered by
    // try-with-resources.
    while (true) {
      try (Socket s = slow.accept()) {
        String path = new BufferedReader(new InputStreamReader(s.getInputStream(), "UTF-8")).readLine().split(" ")[1];
        if (path.contains("first.do")) {
          // The \A delimiter matches only at the start of input, so next() returns the whole reply
          // body; its UTF-8 byte count becomes Content-Length.
          byte[] body = new Scanner(new URL(portal + path).openStream(), "UTF-8").useDelimiter("\\A").next().getBytes("UTF-8");
          s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
              + body.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
          s.getOutputStream().write(body);
          return;
        }
      }
    }
  }

  @Test public void withoutTheServerTheCachedTabsShowOrReloadFetchesThem() {
    // Port 9 on the loopback address is expected to refuse, so first.do fails; with no channels
    // stored yet the bar has no tabs and the reload view shows.
    System.setProperty("jmportal.server", "http://127.0.0.1:9");
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    TabLayout tabs = main.findViewById(R.id.home_tablayout);
    View reload = main.findViewById(R.id.home_reload_tv);
    Portal.await(reload::isShown);
    assertEquals(0, tabs.getTabCount());
    Portal.start();
    reload.performClick();
    Portal.await(() -> tabs.getTabCount() == 5);
    assertFalse(reload.isShown());

    // A second start with the server down finds the channels the reload stored: the same five tabs
    // come back, and after StartApp.play with a never-true condition and 1_000 the reload view is
    // still hidden.
    System.setProperty("jmportal.server", "http://127.0.0.1:9");
    MainActivity again = Robolectric.setupActivity(MainActivity.class);
    TabLayout cached = again.findViewById(R.id.home_tablayout);
    Portal.await(() -> cached.getTabCount() == 5);
    StartApp.play(() -> false, 1_000);
    assertFalse(again.findViewById(R.id.home_reload_tv).isShown());
    assertEquals("首页 业务 新闻 我的 更多", tabNames(cached));
  }
}
