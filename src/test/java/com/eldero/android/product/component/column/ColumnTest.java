/*
 * Builds column pages with FragmentFactory inside a bare AppCompatActivity on a tall screen and
 * checks them against the portal data and the ResourceBean rows stored through DbUtils. show
 * attaches a page and waits for a known text; channel and resource choose the fragment by
 * channeltype or inventtype. names lays out a dialog's RecyclerView to read its column labels and
 * shown reads the stored order, so each edit in the column dialogs is checked both on screen and
 * in the database.
 */
package com.eldero.android.product.component.column;

import static com.eldero.android.product.component.home.HomeTest.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.WrapFragmentActivity;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.fragment.ColumnDragDialogFragment;
import com.eldero.android.product.component.column.fragment.ColumnManagerDialogFragment;
import com.eldero.android.product.component.column.helper.OnItemMoveListener;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.home.HomeTest;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J16-J18: the column channels of the stand-in's data, their column managers and the other column layouts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp")
public class ColumnTest {
  private AppCompatActivity activity;

  @Before public void server() {
    Portal.start();
    activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
  }

  /**
   * commitNow attaches the page at once so getView() is ready; the wait ends when a shown TextView
   * carries the text, which for these pages means their data has arrived.
   */
  private Fragment show(Fragment page, String text) {
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    Portal.await(() -> find(page.getView(), text) != null);
    return page;
  }

  /**
   * Only channeltype differs between callers: "1" gives the tabbed column page and "2" the
   * multi-level page, going by the tests that use them.
   */
  private static Fragment channel(String id, String channeltype) {
    ChannelBean channel = HomeTest.channel(id, "c" + id, "0");
    channel.setChanneltype(channeltype);
    return FragmentFactory.getFromIndexFrame(channel);
  }

  /**
   * inventtype picks the layout in getfromClassify; "3" yields CardInfoListFragment, as the card
   * test asserts.
   */
  private static Fragment resource(String id, String inventtype) {
    ResourceBean bean = new ResourceBean();
    bean.setResourceId(id);
    bean.setResourceType("1");
    bean.setInventtype(inventtype);
    return FragmentFactory.getfromClassify(bean);
  }

  /** The names of the columns the channel shows, in their stored order. */
  private static String shown(String channel) {
    // Keeps the channel's rows with isShow "1" in ascending orderid; List.toString gives the "[a,
    // b]" form the tests compare with.
    List<String> names = new ArrayList<>();
    for (ResourceBean bean : DbUtils.getInstance().resource().queryBuilder()
        .where(ResourceBeanDao.Properties.Channelid.eq(channel), ResourceBeanDao.Properties.IsShow.eq("1"))
        .orderAsc(ResourceBeanDao.Properties.Orderid).list()) {
      names.add(bean.getResourceName());
    }
    return names.toString();
  }

  private static List<String> names(RecyclerView rv) {
    // Exact 1000x3000 measuring and layout make the RecyclerView bind holders for the positions
    // these short lists hold, so findViewHolderForAdapterPosition has a holder to return.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 3000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      TextView name = rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.column_tv);
      // Rows without column_tv, such as the edit row, are skipped, so list indexes trail adapter
      // positions: after the removal in the column dialog, names index 8 is adapter position 10.
      if (name != null) {
        names.add(name.getText().toString());
      }
    }
    return names;
  }

  private static void tap(RecyclerView rv, int position) throws InterruptedException {
    Thread.sleep(600); // the manager drops a second tap within 500 ms
    // Laying out again after the sleep makes sure the holder for position exists before the click.
    names(rv);
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** J16: a column channel shows its first SHOWCOLUMNNUM columns as tabs, each tab its column's page, loaded when first seen. */
  @Test public void columnChannelShowsTabsAndSwitches() {
    Fragment page = show(channel("5", "1"), "全国铁路暑运今日启动 预计发送旅客8.8亿人次");
    TabLayout tabs = page.getView().findViewById(R.id.column_tl);
    ViewPager pager = page.getView().findViewById(R.id.column_vp);
    // Eight tabs are made; the page behind tab 1 is created but its grid stays empty until that
    // tab is selected, when it loads four items.
    assertEquals(8, tabs.getTabCount());
    ViewGroup grid = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).getView().findViewById(R.id.info_gv);
    assertEquals(0, grid.getChildCount());
    tabs.getTabAt(1).select();
    Portal.await(() -> grid.getChildCount() == 4);
    tabs.getTabAt(2).select();
    assertEquals(2, pager.getCurrentItem());
    assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof InfoListBannerNewFragment);
  }

  /** J17: drag, remove and add columns in the channel's column dialog; the tabs follow and the order is stored. */
  @Test public void columnDialogEditsTheTabs() {
    Fragment page = show(channel("5", "1"), "铁路要闻");
    page.getView().findViewById(R.id.column_more_iv).performClick();
    page.getView().findViewById(R.id.column_more_iv).performClick(); // a quick second tap opens nothing more
    Portal.await(() -> activity.getSupportFragmentManager().findFragmentByTag("managerColumn") != null);
    ColumnDragDialogFragment dialog = (ColumnDragDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("managerColumn");
    RecyclerView rv = dialog.getDialog().findViewById(R.id.recy);
    // The eight shown columns come first, then "+ 视频新闻", the hidden column offered for adding.
    assertEquals("[铁路要闻, 图片新闻, 公告公示, 政策解读, 办事指南, 统计数据, 专题专栏, 在线服务, + 视频新闻]", names(rv).toString());
    ((OnItemMoveListener) rv.getAdapter()).onItemMove(1, 2); // a drag step: 铁路要闻 behind 图片新闻
    // A single move is written to the store while the dialog is still open.
    Portal.await(() -> shown("5").startsWith("[图片新闻, 铁路要闻"));
    names(rv);
    // The column_edit_tv in the row at position 0, before the columns, turns on edit mode, in
    // which a tap on a shown column removes it.
    rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.column_edit_tv).performClick();
    names(rv);
    rv.findViewHolderForAdapterPosition(1).itemView.performClick(); // removes 图片新闻
    assertEquals("+ 视频新闻", names(rv).get(8));
    rv.findViewHolderForAdapterPosition(10).itemView.performClick(); // adds 视频新闻
    // Closing applies the edits to the tabs: 图片新闻 is gone, 铁路要闻 is first again and 视频新闻 comes
    // last, and the store ends in the same order.
    dialog.getDialog().findViewById(R.id.manager_close_iv).performClick();
    String expected = "[铁路要闻, 公告公示, 政策解读, 办事指南, 统计数据, 专题专栏, 在线服务, 视频新闻]";
    TabLayout tabs = page.getView().findViewById(R.id.column_tl);
    List<CharSequence> titles = new ArrayList<>();
    for (int i = 0; i < tabs.getTabCount(); i++) {
      titles.add(tabs.getTabAt(i).getText());
    }
    assertEquals(expected, titles.toString());
    Portal.await(() -> expected.equals(shown("5")));
  }

  /** J17, the manager of the other version: edit mode moves columns between the lists, keeps one, and stores it. */
  @Test public void managerDialogMovesColumnsAndKeepsOne() throws InterruptedException {
    // The first character of each code is the isShow flag and the rest the name, so A and B are
    // shown and C is not, with orderid 0, 1 and 2.
    String[] columns = {"1A", "1B", "0C"};
    for (int i = 0; i < columns.length; i++) {
      ResourceBean bean = new ResourceBean();
      bean.setChannelid("c1");
      bean.setResourceName(columns[i].substring(1));
      bean.setIsShow(columns[i].substring(0, 1));
      bean.setOrderid(i);
      DbUtils.getInstance().resource().insert(bean);
    }
    ColumnManagerDialogFragment dialog = ColumnManagerDialogFragment.newInstance("c1");
    dialog.show(activity.getSupportFragmentManager(), "manager");
    Portal.await(() -> dialog.getDialog() != null);
    RecyclerView mine = dialog.getDialog().findViewById(R.id.mine_channel_rv);
    RecyclerView more = dialog.getDialog().findViewById(R.id.more_rv);
    Portal.await(() -> mine.getAdapter().getItemCount() == 2 && more.getAdapter().getItemCount() == 1);

    tap(mine, 0);
    assertEquals("[A, B]", names(mine).toString()); // out of edit mode a tap only opens the column
    dialog.getDialog().findViewById(R.id.edit_tv).performClick();
    assertEquals("拖动排序", ((TextView) dialog.getDialog().findViewById(R.id.my_column_hint_tv)).getText());
    // In edit mode the tap moves A to the other list, where it is listed before C.
    tap(mine, 0);
    assertEquals("[B]", names(mine).toString());
    assertEquals("[+ A, + C]", names(more).toString());
    // With only B left, the tap is refused with the toast.
    tap(mine, 0);
    assertEquals("至少保留一个栏目", ShadowToast.getTextOfLatestToast());
    // Position 1 of the other list is "+ C"; adding it puts C after B on screen and in the store.
    tap(more, 1);
    assertEquals("[B, C]", names(mine).toString());
    Portal.await(() -> "[B, C]".equals(shown("c1")));
  }

  /** J18: a multi-level channel: its columns on the left, the chosen one's sub-columns with their infos on the right. */
  @Test public void levelChannelShowsSubColumnsWithInfos() {
    // channeltype "2": a left column starts chosen with its sub-columns shown, and tapping another
    // left column loads that column's infos.
    Fragment page = show(channel("6", "2"), "2024年铁路安全监管工作要点");
    assertTrue(find(page.getView(), "事故通报") != null);
    find(page.getView(), "法治铁路").performClick();
    Portal.await(() -> find(page.getView(), "中华人民共和国铁路法") != null);
  }

  /** J18: the column list shows its columns as cards that open them; the card layout puts each column's infos under its card. */
  @Test public void multiAndCardLayoutsShowTheirColumns() {
    // inventtype "1" lists the columns as cards; the click on the card holding "统计公报" starts
    // WrapFragmentActivity for its ResourceBean, id "5061".
    Fragment multi = show(resource("506", "1"), "统计公报");
    assertTrue(find(multi.getView(), "数据解读") != null);
    ((View) find(multi.getView(), "统计公报").getParent()).performClick();
    Intent wrap = shadowOf(activity).getNextStartedActivity();
    assertEquals("5061", ((ResourceBean) wrap.getParcelableExtra(WrapFragmentActivity.RESOURCE)).getResourceId());
    Fragment card = resource("507", "3");
    assertTrue(card instanceof CardInfoListFragment);
    show(card, "铁路“安全生产月”知识竞赛启动");
    assertTrue(find(card.getView(), "放管服改革") != null);
  }
}
