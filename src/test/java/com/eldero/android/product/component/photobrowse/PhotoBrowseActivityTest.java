/*
 * Tests PhotoBrowseActivity against the stub portal, opening it with intents built by
 * ListIntentMethodTest's info and open helpers. A normal item must show four pictures and update
 * its count and title as the pager moves, and the second picture must be saved under
 * Pictures/jmportal. With a server that never answers, the share and download taps leave the page
 * empty. An unknown item must disable the download and collect buttons and show a toast.
 */
package com.eldero.android.product.component.photobrowse;

import static com.eldero.android.product.component.ListIntentMethodTest.info;
import static com.eldero.android.product.component.ListIntentMethodTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;

import java.io.File;
import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J31: an item's pictures full screen, swiped, and one downloaded to the gallery folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotoBrowseActivityTest {

  @Test public void swipeThePicturesAndDownloadOne() {
    Portal.start();
    // Write permission is granted up front, so the download tap goes straight to saving.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    PhotoBrowseActivity p = Robolectric.buildActivity(PhotoBrowseActivity.class, open(info("n03", "9", "4", "", ""))).setup().get();
    TextView count = p.findViewById(R.id.picture_count);
    TextView title = p.findViewById(R.id.picture_title);
    // The count stays empty until the pictures arrive, so waiting for any count text waits for the
    // load.
    Portal.await(() -> count.getText().length() > 0);
    assertEquals("1/4", count.getText().toString());
    assertEquals("第一步：注册登录", title.getText().toString());
    assertEquals("收藏", ((TextView) p.findViewById(R.id.picture_collect)).getText().toString());

    ((ViewPager) p.findViewById(R.id.picture_viewPager)).setCurrentItem(1);
    // Idling the main looper lets the page-change callback run before the new count and title are
    // read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("2/4", count.getText().toString());
    assertEquals("第二步：选择事项", title.getText().toString());

    p.findViewById(R.id.picture_down).performClick();
    // The expected file is the second picture, the one shown after the swipe to index 1.
    File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/jmportal/guide_step2_640x960.png");
    Portal.await(saved::isFile);
    assertEquals("图片已保存至" + saved.getPath(), ShadowToast.getTextOfLatestToast());
  }

  /** Share and download tapped while the server has not yet answered do nothing. */
  @Test public void tapsBeforeThePicturesArriveDoNothing() throws Exception {
    // A ServerSocket on a free port is bound but never accepted or written to, so the page's
    // request gets no answer during the test.
    try (ServerSocket silent = new ServerSocket(0)) {
      System.setProperty("jmportal.server", "http://127.0.0.1:" + silent.getLocalPort());
      PhotoBrowseActivity p = Robolectric.buildActivity(PhotoBrowseActivity.class, open(info("n03", "9", "4", "", ""))).setup().get();
      p.findViewById(R.id.picture_share).performClick();
      p.findViewById(R.id.picture_down).performClick();
      // An empty count shows that the pictures never loaded while both taps ran.
      assertEquals("", ((TextView) p.findViewById(R.id.picture_count)).getText().toString());
    } finally {
      // Portal.start runs in finally, so it runs even after a failure, once the server property
      // has pointed at the silent socket.
      Portal.start();
    }
  }

  @Test public void anItemWithoutPicturesDisablesTheButtons() {
    Portal.start();
    // Item n999 is expected to return no pictures, which disables both buttons and shows the
    // not-found toast.
    PhotoBrowseActivity p = Robolectric.buildActivity(PhotoBrowseActivity.class, open(info("n999", "9", "4", "", ""))).setup().get();
    Portal.await(() -> !p.findViewById(R.id.picture_down).isEnabled());
    assertFalse(p.findViewById(R.id.picture_collect).isEnabled());
    assertEquals("信息不存在或已删除", ShadowToast.getTextOfLatestToast());
  }
}
