/*
 * Opens info-list fragments each in a fresh FragmentActivity and checks them against the portal
 * data: row counts and titles, paging on pull-up, the activities a tap starts, media play state,
 * and the offline cache. show replaces the host each time, so shadowOf(host) reads Intents from
 * the last page shown. rows reaches the InfoListNewAdapter inside the DelegateAdapter of
 * R.id.info_rv, and leave swaps the page out and runs the main looper two seconds so the
 * "为您更新了N条内容" message runs its course.
 */
package com.eldero.android.product.component.infolist;

import static com.eldero.android.product.Screens.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.news.TljInfoListNewFragment;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.adapter.InfoListNewAdapter;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.component.search.SearchActivity;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J19-J21: the info lists as FragmentFactory builds them for the stand-in's channels and resources. */
@RunWith(RobolectricTestRunner.class)
public class InfoListTest {
  private FragmentActivity host;

  @Before public void server() {
    Portal.start();
  }

  /**
   * show does not destroy earlier hosts or their fragments, which the offline test uses to keep
   * two lists side by side.
   */
  private View show(Fragment fragment) {
    host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    return fragment.getView();
  }

  /**
   * The DelegateAdapter holds one sub-adapter per section: the rows are at index 0 of a plain list
   * and at index 1 under a banner.
   */
  private static InfoListNewAdapter rows(RecyclerView rv, int index) {
    return (InfoListNewAdapter) ((DelegateAdapter) rv.getAdapter()).findAdapterByIndex(index);
  }

  /**
   * child counts attached views from the top, not adapter positions, so it reads only rows laid
   * out on screen.
   */
  private static String title(RecyclerView rv, int child) {
    return ((TextView) rv.getChildAt(child).findViewById(R.id.infolist_item_title)).getText().toString().trim();
  }

  /** J19: the channel "新闻" (FragmentFactory: TljInfoListNewFragment.newInstance(id, commontype, 0, false)). */
  @Test public void aNewsListShowsItsRowsAppendsTheNextPageAndOpensARow() {
    View page = show(TljInfoListNewFragment.newInstance("3", "1", 0, false));
    RecyclerView rv = page.findViewById(R.id.info_rv);
    // The first page is ten rows, and the top message carries the count 10.
    Portal.await(() -> rv.getAdapter().getItemCount() == 10);
    assertEquals("国家铁路局政务服务平台移动端上线运行", title(rv, 0));
    assertEquals(View.VISIBLE, page.findViewById(R.id.list_topmessage).getVisibility());
    assertTrue(((TextView) page.findViewById(R.id.list_topmessage)).getText().toString().contains("10"));
    rv.getChildAt(0).performClick();
    assertEquals(ArticleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

    // pullUp loads the next page, which appends seven rows: ten plus seven gives 17, the old last
    // row n19 stays at index 9 and n20 to n26 follow.
    pullUp(rv, page.findViewById(R.id.info_refresh_layout));
    Portal.await(() -> rv.getAdapter().getItemCount() == 17);
    List<String> ids = new ArrayList<>();
    for (InfoBean info : rows(rv, 0).getInfos()) {
      ids.add(info.getInfoId());
    }
    assertEquals("n19", ids.get(9));
    assertEquals("[n20, n21, n22, n23, n24, n25, n26]", ids.subList(10, 17).toString());
    leave();
  }

  /** J19: a video row gets its video; an audio row plays on a tap and stops when the list leaves the screen. */
  @Test public void aListPlaysItsVideoAndAudioRowsAndStopsAudioWhenLeft() {
    // Every source reports 205000 ms, that is 205 s, so idling the main looper 206 s later plays
    // the audio to its end; the create listener collects each player's shadow in creation order.
    ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(205000, 0));
    List<ShadowMediaPlayer> players = new ArrayList<>();
    ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    Fragment fragment = TljInfoListNewFragment.newInstance("510", "1", 0, false);
    View page = show(fragment);
    RecyclerView rv = page.findViewById(R.id.info_rv);
    // Three rows; the first is a video row whose player URL ends with the file path checked next.
    Portal.await(() -> rv.getAdapter().getItemCount() == 3 && rv.getChildCount() > 0);
    JZVideoPlayer video = rv.getChildAt(0).findViewById(R.id.infolist_item_video);
    assertTrue(String.valueOf(video.getCurrentUrl()).endsWith("/files/fuxing_test.mp4"));

    // Row 2 is scrolled into view so its holder exists before its audio button is tapped.
    rv.scrollToPosition(2);
    Portal.await(() -> rv.findViewHolderForAdapterPosition(2) != null);
    rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_iv_audio).performClick();
    // isVideoShow marks the row as playing.
    Portal.await(() -> rows(rv, 0).getInfos().get(2).isVideoShow);
    assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
    // Hiding the fragment pauses the player, here the first one the listener saw.
    host.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
    assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(0).getState());

    // Shown again and resumed, it plays to its end and the row leaves the playing state.
    host.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
    rv.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_iv_audio).performClick();
    // 206 s is one second past the reported duration, so completion runs and clears isVideoShow.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(206));
    Portal.await(() -> !rows(rv, 0).getInfos().get(2).isVideoShow);
  }

  /** J20: the channel "公告": rows under the banner of column 509, a banner tap, and the search bar. */
  @Test public void aBannerListShowsTheBannerOverItsRowsAndOpensTheSearch() {
    View page = show(InfoListBannerNewFragment.newInstance("8", "509", 1, true));
    RecyclerView rv = page.findViewById(R.id.info_rv);
    // The eight items are the banner, which is child 0, and seven rows in the adapter at index 1.
    Portal.await(() -> rv.getAdapter().getItemCount() == 8 && rv.getChildAt(0) instanceof Banner);
    assertEquals(View.VISIBLE, page.findViewById(R.id.toolbar).getVisibility());
    assertEquals(7, rows(rv, 1).getItemCount());
    ArrayList<View> pages = new ArrayList<>();
    // The banner pages are found by a content description equal to the title; clicking the first
    // opens ArticleActivity.
    rv.getChildAt(0).findViewsWithText(pages, "国家铁路局召开2024年铁路安全工作会议", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
    pages.get(0).performClick();
    assertEquals(ArticleActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    page.findViewById(R.id.search_rl).performClick();
    // The search bar starts an activity with resourceid "8", the channel id given first to
    // newInstance.
    assertEquals("8", shadowOf(host).getNextStartedActivity().getStringExtra("resourceid"));
    leave();
  }

  /** Another tab is chosen while "为您更新了N条内容" shows, then its 2 s pass. */
  private void leave() {
    // Replacing the fragment with an empty one removes the list, then the main looper runs the two
    // seconds.
    host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).commitNow();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
  }

  /** J21: the channel "图集" (commontype 4) in two columns; a picture row opens the picture browser. */
  @Test public void aStaggeredListShowsItsPicturesAndOpensOne() {
    View page = show(InfoListStaggeredFragment.newInstance("9", 0));
    ViewGroup grid = page.findViewById(R.id.info_gv);
    // The grid has four pictures and no search bar; the fourth, at child 3, opens
    // PhotoBrowseActivity.
    Portal.await(() -> grid.getChildCount() == 4);
    assertEquals(View.GONE, page.findViewById(R.id.search_rl).getVisibility());
    assertEquals("图说：春运期间的铁路人", ((TextView) grid.getChildAt(3).findViewById(R.id.news_title)).getText().toString());
    grid.getChildAt(3).performClick();
    assertEquals(PhotoBrowseActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
  }

  /** J21: the resource 504 (coltype 2, commontype 3) is its one article, in a web view. */
  @Test public void aSingleInfoPageShowsItsArticle() {
    View page = show(SingleInfoFragment.newInstance("504"));
    WebView web = page.findViewById(R.id.single_info_wv);
    // The article reaches the web view through loadDataWithBaseURL; its data must hold the
    // article's title text.
    Portal.await(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
    assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("解读：《铁路安全管理条例"));
  }

  /** The cache: offline, a list shows the rows of its last refresh, one never loaded says there is nothing. */
  @Test public void offlineAListShowsTheRowsOfItsLastRefresh() {
    View page = show(InfoListNewFragment.newInstance("501", "1", 1, false));
    RecyclerView rv = page.findViewById(R.id.info_rv);
    // Online, resource 501 loads six rows, which the list keeps for later.
    Portal.await(() -> rv.getAdapter().getItemCount() == 6);
    page.findViewById(R.id.search_rl).performClick();
    assertEquals(SearchActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

    // With the loopback port 1 expected to refuse, 501 shows its six stored rows with no empty
    // notice, while 510, not loaded in this test, shows info_nodata_tv.
    System.setProperty("jmportal.server", "http://127.0.0.1:1");
    View again = show(InfoListNewFragment.newInstance("501", "1", 1, false));
    View never = show(InfoListNewFragment.newInstance("510", "1", 0, false));
    Portal.await(() -> never.findViewById(R.id.info_nodata_tv).getVisibility() == View.VISIBLE);
    assertEquals(6, ((RecyclerView) again.findViewById(R.id.info_rv)).getAdapter().getItemCount());
    assertEquals(View.GONE, again.findViewById(R.id.info_nodata_tv).getVisibility());
  }
}
