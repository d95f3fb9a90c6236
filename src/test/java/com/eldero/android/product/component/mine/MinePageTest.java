/*
 * Exercises MineNewFragment, which show hosts in a bare FragmentActivity. The stub portal is
 * started before each test and the jmportal.server property is cleared after it. The logged-out
 * test empties the user table and checks where each entry leads. The logged-in test seeds two
 * favourites through the server's collect.do address and signs in with Screens. It then follows
 * the fund entry, and the "more" entry into FavoriteAppActivity, and finally logs out from
 * TljSettingActivity while the fragment is still alive, expecting it to show login again. The card
 * test drives MineCardActivity by itself.
 */
package com.eldero.android.product.component.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.Screens;
import com.eldero.android.product.appproject.opinion.OpinionActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.setting.TljSettingActivity;
import com.eldero.android.product.utils.DbUtils;
import com.eldero.android.product.component.favorite.activity.FavoriteAppActivity;
import com.eldero.android.product.component.lightapp.AppWebviewActivity;

import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** J46: the older mine page and what it opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class MinePageTest {

  @Before public void server() {
    Portal.start();
  }

  @After public void unsetServer() {
    // This clears any server address a test pointed elsewhere, so it cannot reach the next test.
    System.clearProperty("jmportal.server");
  }

  /** Logged out, the user line and the provident fund entry ask for login; the other entries open their screens. */
  @Test public void loggedOutTheMinePageAsksForLogin() throws Exception {
    DbUtils.getInstance().user().deleteAll();
    // A 510 ms pause comes before the first tap here, as it also does in the settings step and the
    // card test below.
    Thread.sleep(510);
    FragmentActivity a = show();
    assertEquals(View.VISIBLE, a.findViewById(R.id.item_login_tv).getVisibility());
    assertEquals("公积金", ((TextView) a.findViewById(R.id.item_provident_tv)).getText().toString());
    // These are parallel arrays: the tap at index i must start the activity at the same index, so
    // both login-gated entries expect TljMineLoginActivity.
    int[] taps = {R.id.item_user_rl, R.id.item_provident_tv, R.id.item_feedback_tv, R.id.more_arraw_iv};
    Class<?>[] opened = {TljMineLoginActivity.class, TljMineLoginActivity.class, OpinionActivity.class, MineCardActivity.class};
    for (int i = 0; i < taps.length; i++) {
      a.findViewById(taps[i]).performClick();
      assertEquals(opened[i].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
  }

  /**
   * Logged in on the login screen, the name, counts and favourites show; "more" lists all favourites, which open; the
   * fund opens its page. A logout in this version's settings turns the page back to login.
   */
  @Test public void loggedInTheMinePageShowsTheUsersCountsAndFavourites() throws Exception {
    for (String app : new String[] {"a14", "a13"}) {
      // Favourites apps a14 and then a13 for the user through collect.do with type=1. Opening and
      // closing the stream only sends the request.
      new URL(HttpUtils.resolve("interfaces/collect.do?type=1&userId=zhangsan&collectId=" + app)).openStream().close();
    }
    FragmentActivity a = show();
    // Sign-in happens after the fragment is already shown, so the name check proves the fragment
    // reacts to the login.
    Screens.signIn("zhangsan", "Zs@123456");
    assertEquals("张三", ((TextView) a.findViewById(R.id.item_name_tv)).getText().toString());
    // The fund entry must gain a second line holding 2. The wait also needs cl_more to be found
    // before it is clicked.
    Portal.await(() -> ((TextView) a.findViewById(R.id.item_provident_tv)).getText().toString().equals("公积金\n2")
        && a.findViewById(R.id.cl_more) != null);
    a.findViewById(R.id.item_provident_tv).performClick();
    assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("URL").endsWith("accumulation_money/index.html"));
    a.findViewById(R.id.cl_more).performClick();
    // The intent that "more" started is replayed into a real FavoriteAppActivity.
    Activity all = Robolectric.buildActivity(FavoriteAppActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    ListView list = all.findViewById(R.id.infolist);
    // The list must reach four rows. Position 2 must hold the title string and open app a13.
    Portal.await(() -> list.getCount() == 4);
    assertEquals("正晚点查询", list.getItemAtPosition(2));
    // The clicked view is null; both the position and the id are 2.
    list.performItemClick(null, 2, 2);
    assertEquals("a13", shadowOf(all).getNextStartedActivity().getStringExtra(AppWebviewActivity.APP_ID));

    TljSettingActivity setting = Robolectric.buildActivity(TljSettingActivity.class).setup().get();
    Thread.sleep(510);
    // Logout needs the confirmation dialog's positive button. The fragment in a is then expected
    // to show the login line again.
    setting.findViewById(R.id.logout_tv).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
    Portal.await(() -> a.findViewById(R.id.item_login_tv).getVisibility() == View.VISIBLE);
  }

  /** The card wallet lists the fixed cards under its header row; a card opens its service page. */
  @Test public void theCardWalletOpensACardsPage() throws Exception {
    Activity a = Robolectric.buildActivity(MineCardActivity.class).setup().get();
    ListView list = a.findViewById(R.id.infolist);
    // The list has two rows more than the card list. Position 2 therefore maps to card index 1, as
    // the URL check below expects.
    assertEquals(MineCardEntity.getCardList().size() + 2, list.getCount());
    Thread.sleep(510);
    list.performItemClick(null, 2, 2);
    Intent web = shadowOf(a).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(MineCardEntity.getCardList().get(1).getOpenUrl(), web.getStringExtra("URL"));
  }

  /**
   * commitNow attaches the fragment synchronously, and idling the main looper runs the work queued
   * on it, so views can be looked up as soon as show returns.
   */
  private static FragmentActivity show() {
    FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MineNewFragment()).commitNow();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return a;
  }
}
