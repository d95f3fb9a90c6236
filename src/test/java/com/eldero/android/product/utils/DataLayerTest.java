package com.eldero.android.product.utils;

import static org.junit.Assert.assertEquals;

import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.appproject.tljzwfw.home.search.bean.KeyWordsBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljDbUtils;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.favorite.SCInfoBean;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.search.SearchHistoryBean;
import com.eldero.android.product.component.splash.PicsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** What the jobs store goes through DaoMaster's tables and comes back, under both names of the one database. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
  @Test public void storedRowsComeBackThroughTheAppsAccessors() {
    DbUtils.getInstance().channels().insertOrReplaceInTx(Arrays.asList(
        new ChannelBean("1", "首页", "1", "", "", "", "", "", "", "", ""),
        new ChannelBean("2", "新闻", "2", "", "", "", "", "", "", "", "")));
    assertEquals("新闻", TljDbUtils.getInstance().channels().loadAll().get(1).getName());

    ResourceBean resource = new ResourceBean();
    resource.setResourceId("r1");
    resource.setResourceName("政务公开");
    resource.setChannelid("1");
    DbUtils.getInstance().resource().insertInTx(Arrays.asList(resource));
    List<ResourceBean> resources = DbUtils.getInstance().resource().queryBuilder()
        .where(ResourceBeanDao.Properties.Channelid.eq("1")).list();
    assertEquals("政务公开", resources.get(0).getResourceName());

    InfoBean info = new InfoBean();
    info.setInfoId("i1");
    info.setResourceId("r1");
    info.setInfotitle("通知公告");
    DbUtils.getInstance().info().insertInTx(Arrays.asList(info));
    assertEquals("通知公告", DbUtils.getInstance().info().queryBuilder()
        .where(InfoBeanDao.Properties.ResourceId.eq("r1")).unique().getInfotitle());

    SCInfoBean favourite = new SCInfoBean();
    favourite.setInfoId("i1");
    DbUtils.getInstance().scinfo().insert(favourite);
    TljUserBean user = new TljUserBean();
    user.setLoginname("zhangsan");
    TljDbUtils.getInstance().tljUser().insert(user);
    TljDbUtils.getInstance().banshiFuwuHistory().insert(new KeyWordsBean(null, "社保", "0", 1L));
    DbUtils.getInstance().searchHistory().insert(new SearchHistoryBean(null, "公积金", 2L));
    DbUtils.getInstance().splash().insert(new PicsBean(null, "http://x/p.png", "http://x", "欢迎"));
    assertEquals("i1", DbUtils.getInstance().scinfo().loadAll().get(0).getInfoId());
    assertEquals("zhangsan", TljDbUtils.getInstance().tljUser().queryBuilder().build().unique().getLoginname());
    assertEquals("社保", TljDbUtils.getInstance().banshiFuwuHistory().loadAll().get(0).getKeyword());
    assertEquals("公积金", DbUtils.getInstance().searchHistory().loadAll().get(0).getKeyword());
    assertEquals("欢迎", DbUtils.getInstance().splash().loadAll().get(0).getText());
  }
}
