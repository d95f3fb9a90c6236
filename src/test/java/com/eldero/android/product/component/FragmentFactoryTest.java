/*
 * Table-driven check of FragmentFactory.getFromIndexFrame. Each case gives a channel's name, type,
 * channeltype, coltype, inventtype and commontype, then after "=" the simple class name of the
 * fragment expected. The name takes part too: "首页 1 - 2 - 1", "新闻 1 - 2 - 1" and "x 1 - 2 - 1" map
 * to three different fragments.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.component.channel.ChannelBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The page each channel and column type gets, the rule the channel and column jobs start from. */
@RunWith(RobolectricTestRunner.class)
public class FragmentFactoryTest {
  @Test public void eachTypeGetsItsPage() {
    // name type channeltype coltype inventtype commontype = page
    String[] cases = {"首页 1 - 2 - 1=HomePageFragment", "便民 3 - - - -=HomeFragment", "x 0 1 - - -=ColumnScrollFragment",
        "x 0 2 - - -=ColumnLevelFragment", "x 0 3 - - -=Fragment", "x 2 - - - -=TljMineFragment", "x 9 - - - -=TljMineFragment",
        "业务 1 - - - -=TljBusinessInfoListFragment", "新闻 1 - 2 - 1=TljInfoListNewFragment", "x 1 - 1 1 -=ColumnMultiFragment",
        "x 1 - 1 2 -=ColumnInfoListFragment", "x 1 - 1 3 -=CardInfoListFragment", "x 1 - 1 4 -=Fragment",
        "x 1 - 2 - 2=InfoListBannerNewFragment", "x 1 - 2 - 3=SingleInfoFragment", "x 1 - 2 - 4=InfoListStaggeredFragment",
        "x 1 - 2 - 1=InfoListNewFragment", "x 1 - 3 - -=WebviewFragment"};
    for (String c : cases) {
      // Dashes become empty fields, and the -1 limit keeps trailing empty strings, so "x 1 - 1 3
      // -" gives six fields: x, 1, empty, 1, 3, empty.
      String[] f = c.split("=")[0].replace("-", "").split(" ", -1);
      ChannelBean channel = new ChannelBean();
      channel.setId("1");
      channel.setName(f[0]);
      channel.setType(f[1]);
      channel.setChanneltype(f[2]);
      channel.setColtype(f[3]);
      channel.setInventtype(f[4]);
      channel.setCommontype(f[5]);
      // The whole case string is the failure message, so a mismatch names its row.
      assertEquals(c, c.split("=")[1], FragmentFactory.getFromIndexFrame(channel).getClass().getSimpleName());
    }
  }
}
