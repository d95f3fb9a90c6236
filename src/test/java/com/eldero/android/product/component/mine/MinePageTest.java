package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J46: the older mine page and what it opens. */
@RunWith(RobolectricTestRunner.class)
public class MinePageTest {

  @Before public void server() {
    Portal.start();
  }

  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  /** The card wallet lists the fixed cards under its header row; a card opens its service page. */
  @Test public void theCardWalletOpensACardsPage() throws Exception {
    Activity a = Robolectric.buildActivity(MineCardActivity.class).setup().get();
    ListView list = a.findViewById(R.id.infolist);
    assertEquals(MineCardEntity.getCardList().size() + 2, list.getCount());
    Thread.sleep(510);
    list.performItemClick(null, 2, 2);
    Intent web = shadowOf(a).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(MineCardEntity.getCardList().get(1).getOpenUrl(), web.getStringExtra("URL"));
  }

  /** "More" of the favourites lists all of the user's favourite apps from the server. */
  @Test public void favouriteAppsAreListedAndOpen() throws Exception {
    for (String app : new String[] {"a12", "a13"}) {
      new URL(HttpUtils.resolve("interfaces/collect.do?type=1&userId=wangwu&collectId=" + app)).openStream().close();
    }
    Activity a = Robolectric.buildActivity(FavoriteAppActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        FavoriteAppActivity.class).putExtra("loginid", "wangwu")).setup().get();
    ListView list = a.findViewById(R.id.infolist);
    Portal.await(() -> list.getCount() == 4);
    assertEquals("正晚点查询", list.getItemAtPosition(2));
    list.performItemClick(null, 2, 2);
    Intent web = shadowOf(a).getNextStartedActivity();
    assertEquals(AppWebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals("a13", web.getStringExtra(AppWebviewActivity.APP_ID));
  }
}
