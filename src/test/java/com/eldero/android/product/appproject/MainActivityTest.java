/*
 * Drives MainActivity under Robolectric to check two behaviours. A scan result delivered to
 * onActivityResult starts the web view with the scanned URL, while a cancelled scan starts
 * nothing. The back key needs two presses to finish the activity. Each test gets a fresh activity,
 * built by the @Before method after Portal.start().
 */
package com.eldero.android.product.appproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.Portal;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J7 a scanned code's URL, J8 leaving with a double back press. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  private MainActivity main;

  @Before public void start() {
    Portal.start();
    main = Robolectric.setupActivity(MainActivity.class);
  }

  @Test public void aScannedCodeOpensItsUrlInTheWebViewAndACancelledScanNothing() {
    // A cancelled result arrives with a null data Intent, which must be tolerated and must start
    // no screen.
    main.onActivityResult(BaseConfig.SCAN_RQ, Activity.RESULT_CANCELED, null);
    assertNull(shadowOf(main).getNextStartedActivity());
    String url = "https://service.example/jmportal/share/n27.html";
    // The scanned text travels in the "SCAN_RESULT" extra and must reach the web view unchanged as
    // its "URL" extra.
    main.onActivityResult(BaseConfig.SCAN_RQ, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", url));
    Intent web = shadowOf(main).getNextStartedActivity();
    assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
    assertEquals(url, web.getStringExtra("URL"));
  }

  @Test public void backOnceWarnsAndBackAgainLeaves() throws InterruptedException {
    Thread.sleep(2_100); // past the 2 s back-press guard, which an earlier test's tap may have set
    main.onBackPressed();
    // The first press only shows the warning toast and leaves the activity open.
    assertFalse(main.isFinishing());
    assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    // A second press inside the guard window finishes the activity.
    main.onBackPressed();
    assertTrue(main.isFinishing());
  }
}
