/*
 * Checks the home pages that FragmentFactory builds for channels 1 and 7 of type "3": each test
 * attaches the page to a fresh AppCompatActivity, waits for a known text in its R.id.home_rv list,
 * then taps through it and reads the started Intents through Robolectric. collect and find search
 * the view tree for a shown TextView with an exact text; find and channel are also used by
 * ColumnTest. The test that points "jmportal.server" at a refusing port relies on the @After hook
 * to clear it.
 */
package com.eldero.android.product.component.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.tljzwfw.home.HomePageFragment;
import com.eldero.android.product.appproject.tljzwfw.home.search.BanshiLightAppSearchActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J10-J13, J15: the home pages of the stand-in's channels 1 (首页) and 7 (便民). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class HomeTest {
  /**
   * Both are set by show and read by tap, find and the assertions of the test that called show.
   */
  private AppCompatActivity activity;
  private RecyclerView rv;

  @Before public void server() {
    Portal.start();
  }

  /**
   * Clearing the property after each test undoes the refusing address that
   * failedRefreshKeepsThePage sets.
   */
  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  /**
   * Sets only id, name and type; callers set any other field they need, as ColumnTest does with
   * channeltype.
   */
  public static ChannelBean channel(String id, String name, String type) {
    ChannelBean channel = new ChannelBean();
    channel.setId(id);
    channel.setName(name);
    channel.setType(type);
    return channel;
  }

  /** Shows the channel's page as the channel tabs do and waits for the text to appear. */
  private Fragment show(ChannelBean channel, String text) {
    Fragment page = FragmentFactory.getFromIndexFrame(channel);
    // Each call builds a new host activity, so started Intents are read from the host of the
    // latest page.
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    rv = page.getView().findViewById(R.id.home_rv);
    Portal.await(() -> find(rv, text) != null);
    return page;
  }

  /**
   * Depth-first, parent before children, root included; find returns the first match in this
   * order.
   */
  static void collect(View view, List<View> out) {
    out.add(view);
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      collect(((ViewGroup) view).getChildAt(i), out);
    }
  }

  /** The view on screen showing text, or null. */
  public static View find(View root, String text) {
    List<View> views = new ArrayList<>();
    collect(root, views);
    for (View v : views) {
      // The whole text must match and isShown requires the view and its ancestors to be visible,
      // so hidden views with the same text are passed over.
      if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
        return v;
      }
    }
    return null;
  }

  private Intent tap(View view) throws InterruptedException {
    Thread.sleep(600); // the home page drops a second tap within 500 ms
    view.performClick();
    // getNextStartedActivity gives null when the click started nothing, which the login test
    // checks for.
    return shadowOf(activity).getNextStartedActivity();
  }

  /** J10: the sections of getcomppage.do under one search bar, stored for the next start, and pull to refresh. */
  @Test public void homePageShowsStoredSectionsAndRefreshes() throws InterruptedException {
    Fragment page = show(channel("1", "首页", "3"), "政务要闻");
    // Channel 1 with type "3" becomes HomePageFragment, whose search bar is the one hinted
    // "搜索事项、服务、政策".
    assertTrue(page instanceof HomePageFragment);
    for (String text : new String[]{"通知公告", "服务查询", "证照信息查询", "事项查询", "铁路无线电台设置审批", "驾驶证查询"}) {
      assertTrue(text, find(rv, text) != null);
    }
    assertEquals(null, find(page.getView(), "搜索服务、应用"));
    Intent search = tap((View) find(page.getView(), "搜索事项、服务、政策").getParent());
    assertEquals(BanshiLightAppSearchActivity.class.getName(), search.getComponent().getClassName());
    // The six sections are stored as resource rows of channel 1.
    assertEquals(6, DbUtils.getInstance().resource().queryBuilder().where(ResourceBeanDao.Properties.Channelid.eq("1")).count());
    // autoRefresh returns true when it starts a refresh; the reload replaces the section adapters,
    // so the first one is compared by reference.
    DelegateAdapter delegate = (DelegateAdapter) rv.getAdapter();
    Object first = delegate.findAdapterByIndex(0);
    assertTrue(((SmartRefreshLayout) page.getView().findViewById(R.id.home_refresh_layout)).autoRefresh());
    Portal.await(() -> delegate.findAdapterByIndex(0) != first);
  }

  /** J11: a light app opens AppWebviewActivity (the star for a task); the progress search asks for login, then real name. */
  @Test public void lightAppsOpenTheirPagesAndProgressSearchAsksForLogin() throws InterruptedException {
    show(channel("1", "首页", "3"), "事项查询");
    Intent task = tap((View) find(rv, "铁路运输企业准入许可").getParent());
    assertEquals(AppWebviewActivity.class.getName(), task.getComponent().getClassName());
    // A task app gets a URL ending in its taskcode and a shown star (IS_HIDDEN_COLLECT false);
    // 证照信息查询 hides the star.
    assertTrue(task.getStringExtra("URL").endsWith("taskcode=T001"));
    assertFalse(task.getBooleanExtra(AppWebviewActivity.IS_HIDDEN_COLLECT, true));
    assertTrue(tap((View) find(rv, "证照信息查询").getParent()).getBooleanExtra(AppWebviewActivity.IS_HIDDEN_COLLECT, false));
    View progress = (View) find(rv, "铁路标准查询").getParent();
    // The progress search opens the login page when nobody is logged in, starts nothing and shows
    // a toast for the logged-in user before a card id is set, and opens its page once the card id
    // is set.
    assertEquals(TljMineLoginActivity.class.getName(), tap(progress).getComponent().getClassName());
    TljUserBean user = new TljUserBean();
    new TljUserModel().userLoginIn(user);
    assertEquals(null, tap(progress));
    assertEquals("请点击上方头像前往实名认证！", ShadowToast.getTextOfLatestToast());
    user.setCardid("110101199001011234");
    new TljUserModel().userLoginIn(user);
    assertTrue(tap(progress).getStringExtra("URL").endsWith("/progress-search/index.html"));
  }

  /** J12: a section's "more" asks the channel tabs for the second tab. */
  @Test public void sectionMoreAsksForTheSecondTab() {
    show(channel("1", "首页", "3"), "事项查询");
    List<Object> asked = new ArrayList<>();
    // The click sends content 1 on the "shouye_more" RxBus event, the index of the second tab.
    RxBus.getInstace().toObservable("shouye_more").subscribe(msg -> asked.add(msg.getContent()));
    ((View) find(rv, "更多 >").getParent()).performClick();
    assertEquals("[1]", asked.toString());
  }

  /** J13: the rolling bar opens the notice it shows. */
  @Test public void rollingNoticeOpensItsArticle() throws InterruptedException {
    show(channel("1", "首页", "3"), "通知公告");
    View flipper = rv.findViewById(R.id.vf_parent);
    // The flipper's Intent carries the notice it shows: its title is on screen in the flipper and
    // in the data ArticleActivity loads into its first web view.
    Intent article = tap(flipper);
    assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
    InfoBean info = article.getParcelableExtra("INFO_ENTITY");
    assertTrue(info.getInfotitle(), find(flipper, info.getInfotitle()) != null);
    ArticleActivity shown = Robolectric.buildActivity(ArticleActivity.class, article).setup().get();
    WebView web = (WebView) ((ViewGroup) shown.findViewById(R.id.webview_linearlayout)).getChildAt(0);
    Portal.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(info.getInfotitle()));
  }

  /** J15: a type-3 channel gets HomeFragment; its notice bar opens the notices in WrapFragmentActivity. */
  @Test public void typeThreeChannelNoticesOpenInWrapActivity() throws InterruptedException {
    Fragment page = show(channel("7", "便民", "3"), "出行提示");
    // Channel 7 gets HomeFragment, unlike channel 1 with the same type; the notice bar's parent
    // opens WrapFragmentActivity for resource 702.
    assertTrue(page instanceof HomeFragment);
    assertTrue(find(rv, "列车时刻查询") != null);
    Intent wrap = tap((View) rv.findViewById(R.id.vf_parent).getParent());
    ResourceBean notices = wrap.getParcelableExtra(WrapFragmentActivity.RESOURCE);
    assertEquals("702", notices.getResourceId());
    WrapFragmentActivity shown = Robolectric.buildActivity(WrapFragmentActivity.class, wrap).setup().get();
    assertTrue(find(shown.findViewById(R.id.top_toolbar), "便民公告") != null);
    // The wrapped page has the "便民公告" title in its toolbar and an InfoListNewFragment that loads
    // the notices.
    assertTrue(shown.getSupportFragmentManager().findFragmentById(R.id.wrap_fl) instanceof InfoListNewFragment);
    Portal.await(() -> find(shown.findViewById(R.id.wrap_fl), "国家铁路局政务服务平台系统维护公告") != null);
  }

  /** A failed refresh keeps the stored page and says why. */
  @Test public void failedRefreshKeepsThePage() {
    Fragment page = show(channel("7", "便民", "3"), "出行提示");
    // Port 1 on the loopback address is expected to refuse, so the refresh fails; a toast appears
    // and the stored rows stay on screen.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    ((SmartRefreshLayout) page.getView().findViewById(R.id.home_refresh_layout)).autoRefresh();
    Portal.await(() -> ShadowToast.getLatestToast() != null);
    assertTrue(find(rv, "出行提示") != null);
  }
}
