/*
 * Opens ScanLoginActivity with a scanned code in the "code" extra and checks both paths. A
 * signed-in user waits for the screen to fetch its login token, then confirms and sees the screen
 * finish with a success toast. With no user, the login screen is started at once, and cancel
 * finishes the screen.
 */
package com.eldero.android.product.appproject.tljzwfw.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.Screens;
import com.eldero.android.product.appproject.tljzwfw.mine.user.activity.TljMineLoginActivity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** J49: a signed-in user confirms the web login of a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class ScanLoginTest {

  @Before public void server() {
    Portal.start();
  }

  @After public void unsetServer() {
    System.clearProperty("jmportal.server");
  }

  @Test public void aSignedInUserConfirmsTheScannedLogin() throws Exception {
    Screens.signIn("zhangsan", "Zs@123456");
    ScanLoginActivity a = open();
    // The user is checked, then the session's login token is fetched.
    Portal.await(() -> !"".equals(ReflectionHelpers.getField(a, "loginToken")));
    a.findViewById(R.id.tv_scan_login).performClick();
    // The screen finishes only after the confirm request is answered, so this is polled.
    Portal.await(a::isFinishing);
    assertEquals("登陆成功", ShadowToast.getTextOfLatestToast());
  }

  @Test public void withoutAUserTheLoginScreenOpens() {
    // Signing out first makes the screen's user check fail when it is created.
    new TljUserModel().userLoginOut();
    ScanLoginActivity a = open();
    assertEquals(TljMineLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    a.findViewById(R.id.tv_scan_cancel).performClick();
    // Cancel finishes the screen at once, without waiting for any request.
    assertTrue(a.isFinishing());
  }

  private static ScanLoginActivity open() {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanLoginActivity.class).putExtra("code", "QR-20240601-01");
    return Robolectric.buildActivity(ScanLoginActivity.class, intent).setup().get();
  }
}
