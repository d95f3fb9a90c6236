/*
 * Checks that ListIntentMethod.intentActivity picks a screen by the item's infoType: 1 opens an
 * article, 4 the photo browser, 5 a web view or, without a url, an article, and 6 an article with
 * video extras. info and open are public static so the mine and article tests can build items and
 * capture the intent a row tap starts.
 */
package com.eldero.android.product.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.eldero.android.jssdklib.intent.WebviewActivity;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J14: a list row opens its item on the screen for the item's type. */
@RunWith(RobolectricTestRunner.class)
public class ListIntentMethodTest {

  /** An item as a list row holds it. */
  public static InfoBean info(String id, String resourceId, String infoType, String url, String imageurl) {
    // Builds an item with the fields a row carries; the title is derived from the id, so "n01"
    // yields "title of n01", which the favourites test checks.
    InfoBean info = new InfoBean();
    info.setInfoId(id);
    info.setResourceId(resourceId);
    info.setInfoType(infoType);
    info.setInfotitle("title of " + id);
    info.setUrl(url);
    info.setImageurl(imageurl);
    return info;
  }

  /** The intent a list row's tap starts for the item. */
  public static Intent open(InfoBean info) {
    // A bare activity stands in for the list; the intent is read back from its shadow, and null
    // means nothing was started.
    Activity list = Robolectric.buildActivity(Activity.class).setup().get();
    ListIntentMethod.intentActivity(list, info, "");
    return shadowOf(list).getNextStartedActivity();
  }

  @Test public void eachInfoTypeOpensItsScreen() {
    Intent article = open(info("n01", "101", "1", "", ""));
    assertEquals(ArticleActivity.class.getName(), article.getComponent().getClassName());
    // Articles receive the whole item as the INFO_ENTITY parcelable.
    assertEquals("n01", ((InfoBean) article.getParcelableExtra("INFO_ENTITY")).getInfoId());

    Intent pictures = open(info("n03", "9", "4", "", ""));
    assertEquals(PhotoBrowseActivity.class.getName(), pictures.getComponent().getClassName());
    // The photo browser receives the item inside a bundle stored under PIC_INFO.
    assertEquals("n03", ((InfoBean) pictures.getBundleExtra(PhotoBrowseActivity.PIC_INFO).getParcelable("INFO_ENTITY")).getInfoId());

    Intent link = open(info("n26", "3", "5", "http://portal.example/share/n26.html", ""));
    assertEquals(WebviewActivity.class.getName(), link.getComponent().getClassName());
    // A link item with a url passes that url unchanged to the web view.
    assertEquals("http://portal.example/share/n26.html", link.getStringExtra("URL"));

    Intent video = open(info("n22", "510", "6", "http://portal.example/files/a.mp4", "v.png"));
    assertEquals(ArticleActivity.class.getName(), video.getComponent().getClassName());
    // Video items still open ArticleActivity, with the type, video url and cover image as separate
    // extras.
    assertEquals("6", video.getStringExtra("INFO_TYPE"));
    assertEquals("http://portal.example/files/a.mp4", video.getStringExtra("VIDEO_URL"));
    assertEquals("v.png", video.getStringExtra("VIDEO_IMG"));

    // A link item without a url has nothing to load in the web view: it opens as an article.
    assertEquals(ArticleActivity.class.getName(), open(info("n9", "3", "5", "", "")).getComponent().getClassName());
  }
}
