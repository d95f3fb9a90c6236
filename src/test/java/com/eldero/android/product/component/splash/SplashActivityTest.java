/*
 * Tests the splash flow through StartApp's helpers: launch starts the splash, allow answers its
 * permission request, play advances until a condition holds or a limit in milliseconds passes, and
 * next moves to the started activity. The tests cover a first start through HelpGuideActivity to
 * MainActivity, and a second start skipped straight to main. They also cover the picture tap that
 * opens the promotion page and then the guide, and a splash picture cached on one start and saved
 * to Pictures/jmportal on the next. The last test refuses the permission and checks that the
 * countdown stops.
 */
package com.eldero.android.product.component.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.StartApp;
import com.eldero.android.product.appproject.MainActivity;
import com.eldero.android.product.appproject.helpguide.HelpGuideActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J1 start, J2 the promotion link, J3 saving the splash picture; the refused permission. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
  @Before public void server() {
    Portal.start();
  }

  @Test public void firstStartGoesThroughTheGuideAndALaterStartSkippedEarlyStraightToMain() {
    Activity splash = StartApp.launch();
    StartApp.allow(splash);
    // Peeking leaves the started intent in place, so StartApp.next can still read it afterwards.
    StartApp.play(() -> shadowOf(splash).peekNextStartedActivity() != null, 10_000);
    assertTrue(StartApp.visibleText(splash.getWindow().getDecorView()).contains("国家铁路局政务服务 · 指尖办理"));
    Activity guide = StartApp.next(splash);
    assertTrue(guide instanceof HelpGuideActivity);
    ViewPager pager = guide.findViewById(R.id.help_guide_vp);
    View enter = guide.findViewById(R.id.help_guide_enter_tv);
    // The enter button is hidden until the pager reaches index 2, the third page, which is when it
    // can be clicked.
    assertEquals(View.GONE, enter.getVisibility());
    pager.setCurrentItem(2);
    enter.performClick();
    assertTrue(StartApp.next(guide) instanceof MainActivity);

    // A second launch is not a first start, so tapping the jump control must lead straight to
    // MainActivity.
    Activity again = StartApp.launch();
    StartApp.allow(again);
    again.findViewById(R.id.splash_jump_rl).performClick();
    assertTrue(StartApp.next(again) instanceof MainActivity);
  }

  @Test public void tappingThePictureOpensTheNextScreenAndThePromotionLink() {
    Activity splash = StartApp.launch();
    StartApp.allow(splash);
    // The test waits until the splash_flag preference has been written, and only then taps the
    // picture.
    StartApp.play(() -> !SPUtils.init().getString("splash_flag", "").isEmpty(), 10_000);
    splash.findViewById(R.id.splash_bg_iv).performClick();
    Intent web = shadowOf(splash).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    assertTrue(web.getStringExtra("URL"), web.getStringExtra("URL").endsWith("/share/n27.html"));
    // After opening the promotion page, the splash still moves on to the guide, because this is a
    // first start.
    assertTrue(StartApp.next(splash) instanceof HelpGuideActivity);
  }

  @Test public void theCachedPictureShowsAtTheNextStartAndIsSavedToTheGallery() {
    Activity first = StartApp.launch();
    StartApp.allow(first);
    StartApp.play(() -> !SPUtils.init().getString("splash_flag", "").isEmpty(), 10_000);
    // Nothing is cached on the first start, so the download button is hidden.
    assertEquals(View.GONE, first.findViewById(R.id.splash_download_iv).getVisibility());

    Activity splash = StartApp.launch();
    View download = splash.findViewById(R.id.splash_download_iv);
    assertEquals(View.VISIBLE, download.getVisibility());
    download.performClick();
    // The permission is allowed only after the download tap, and the save then proceeds.
    StartApp.allow(splash);
    StartApp.play(() -> StartApp.visibleText(splash.getWindow().getDecorView()).contains("图片已保存"), 2_000);
    assertTrue(StartApp.visibleText(splash.getWindow().getDecorView()).contains("图片已保存"));
    File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/jmportal").listFiles();
    // Exactly one non-empty file must be in the folder.
    assertEquals(1, saved.length);
    assertTrue(saved[0].length() > 0);
  }

  @Test public void refusingThePhoneStatePermissionStopsTheCountdown() {
    Activity splash = StartApp.launch();
    // The first started intent is the permission request. Its permission names are passed back
    // with -1, PERMISSION_DENIED, under the request code Robolectric recorded.
    Intent asked = shadowOf(splash).getNextStartedActivity();
    splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
        asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"), new int[] {-1});
    // With an always-false condition, play runs for the full 5 seconds.
    StartApp.play(() -> false, 5_000);
    assertEquals(View.GONE, splash.findViewById(R.id.splash_jump_rl).getVisibility());
    assertNull(shadowOf(splash).getNextStartedActivity());
  }
}
