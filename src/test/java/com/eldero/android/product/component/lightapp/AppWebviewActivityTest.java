/*
 * Exercises the favourite star of a task page in Robolectric against the stub portal that
 * Portal.start brings up before each test. One test signs in through TljUserModel, favourites a
 * task with one tap and unfavourites it with a second, and checks that a second page opened for
 * the same task code also shows the star selected. The other test logs out and checks the login
 * redirect, then checks that the eight-argument launch form hides the star. The open helper builds
 * a throwaway caller activity and replays the intent that caller started, so each page comes up as
 * a real launch would.
 */
package com.eldero.android.product.component.lightapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J27: the favourite star of a task page, as the task list opens it, following the server. */
@RunWith(RobolectricTestRunner.class)
public class AppWebviewActivityTest {
  /**
   * The open helper appends the task code directly after the trailing taskcode=, so the code
   * becomes that query value.
   */
  private static final String TASK = "https://zwfw.nra.gov.cn/jmportal/resources/gjtljHtmls/railway/bsDetail/index.html?taskcode=";

  @Before public void start() {
    Portal.start();
  }

  @Test public void starFavouritesAndUnfavouritesTheTask() {
    signIn("u-star");
    AppWebviewActivity page = open("T-star");
    View star = page.findViewById(R.id.top_collect_iv);
    assertEquals(View.VISIBLE, star.getVisibility());
    assertFalse(star.isSelected());
    // A one-slot array lets the subscriber lambda record that a "collect" event arrived, since a
    // plain local boolean cannot be assigned inside it.
    boolean[] collectEvent = new boolean[1];
    RxBus.getInstace().toObservable("collect").subscribe(m -> collectEvent[0] = true);
    long settled = System.currentTimeMillis() + 1000; // a user taps after the page's own favourite check has answered
    // Portal.await is used here only to pass one full second, so the page's own check has answered
    // before the first tap.
    Portal.await(() -> System.currentTimeMillis() > settled);

    star.performClick();
    Portal.await(star::isSelected);
    assertTrue(collectEvent[0]);
    // A fresh page for the same code must come up selected, so the favourite has to come from
    // outside the first page's view state.
    View again = open("T-star").findViewById(R.id.top_collect_iv);
    Portal.await(again::isSelected);

    // The second tap is on the original page, so it unfavourites the task. The toast is read only
    // after the star has cleared.
    star.performClick();
    Portal.await(() -> !star.isSelected());
    assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
  }

  /** Without a user the star opens the login screen; the 8-argument form the light-app grid uses hides it. */
  @Test public void starNeedsAUserAndIsHiddenForLightApps() {
    // Logging out first means no user stored by the other test is present when the star is tapped.
    new TljUserModel().userLoginOut();
    AppWebviewActivity page = open("T-nouser");
    page.findViewById(R.id.top_collect_iv).performClick();
    assertEquals(TljMineLoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    // This is the eight-argument overload, without the trailing boolean, that the light-app grid
    // uses. The empty strings fill slots this check does not use.
    AppWebviewActivity.intentActivity(caller, "https://apps.example/app", "应用", "", "", "a1", "应用", "");
    AppWebviewActivity app = Robolectric.buildActivity(AppWebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    assertEquals(View.GONE, app.findViewById(R.id.top_collect_iv).getVisibility());
  }

  /**
   * Stores a user with only the uuid set through TljUserModel; for the star test, that counts as
   * signed in.
   */
  private static void signIn(String uid) {
    TljUserBean user = new TljUserBean();
    user.setUuid(uid);
    new TljUserModel().userLoginIn(user);
  }

  /** Opens a task page as the task list does. */
  private static AppWebviewActivity open(String code) {
    Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
    AppWebviewActivity.intentActivity(caller, TASK + code, "事项", "", "", code, "事项", "", false);
    return Robolectric.buildActivity(AppWebviewActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
  }
}
