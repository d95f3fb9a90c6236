/*
 * Robolectric tests of ArticleActivity started with the intents that ListIntentMethodTest.open
 * captures. They cover reading with font and colour settings, text-to-speech, video and missing
 * articles, favourites, comments, the share switch, and links the page intercepts. show builds the
 * activity and waits until either HTML reached the WebView through loadDataWithBaseURL or the
 * no-data text shows. web finds the WebView as the first child of webview_linearlayout. Font and
 * colour choices go to SPUtils, so a second activity within the same test sees them.
 */
package com.eldero.android.product.component.article;

import static com.eldero.android.product.component.ListIntentMethodTest.info;
import static com.eldero.android.product.component.ListIntentMethodTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.eldero.android.complat.utils.FileUtils;
import com.eldero.android.complat.utils.SDCardUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.component.comment.CommentActivity;
import com.eldero.android.product.component.favorite.FavoriteModel;
import com.eldero.android.product.component.favorite.activity.FavoriteActivity;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.photobrowse.PhotoBrowseActivity;
import com.eldero.android.product.config.BaseConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

/** J28-J30, J32, J33: an article opened from a list, and what its bottom bar and page links do. */
@RunWith(RobolectricTestRunner.class)
public class ArticleActivityTest {
  /**
   * Built per test instance; its image url is the picture the share test expects saved.
   */
  private final Intent n01 = open(info("n01", "101", "1", "", "http://portal.example/pics/banner_safety_middle.png"));

  @Before public void server() {
    Portal.start();
  }

  private static ArticleActivity show(Intent intent) {
    ArticleActivity a = Robolectric.buildActivity(ArticleActivity.class, intent).setup().get();
    // Either outcome ends the wait, so a missing article does not hang show.
    Portal.await(() -> shadowOf(web(a)).getLastLoadDataWithBaseURL() != null
        || a.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE);
    return a;
  }

  private static WebView web(Activity a) {
    // The WebView is created in code and added as the first child of this container, not declared
    // by id.
    return (WebView) ((ViewGroup) a.findViewById(R.id.webview_linearlayout)).getChildAt(0);
  }

  /** A tap; taps less than half a second apart count as one (DoubleClickUtils). */
  private static void tap(Activity a, int id) throws InterruptedException {
    // 510 ms keeps this tap out of the half-second window of the previous one.
    Thread.sleep(510);
    a.findViewById(id).performClick();
  }

  @Test public void readAnArticleSetFontAndColourAndHearIt() throws Exception {
    ArticleActivity a = show(n01);
    String page = shadowOf(web(a)).getLastLoadDataWithBaseURL().data;
    assertTrue(page.contains("国家铁路局召开2024年铁路安全工作会议") && page.contains("国家铁路局") && page.contains("压实安全责任"));

    tap(a, R.id.font_set);
    tap(a, R.id.size04);
    // The fourth size button is stored as index 3 and sends the page doZoom with 22px and 34px.
    assertEquals(3, SPUtils.init().getInt("font_pos", -1));
    assertEquals("javascript:doZoom('22px', '34px')", shadowOf(web(a)).getLastLoadedUrl());
    tap(a, R.id.bg_btn);
    tap(a, R.id.color03);
    // color03 is stored as 3 and sends the page doColor with black and yellow.
    assertEquals(3, SPUtils.init().getInt("color_pos", -1));
    assertEquals("javascript:doColor('#000000', '#ffff00')", shadowOf(web(a)).getLastLoadedUrl());

    // Read aloud once the page has loaded: play, pause after the first sentence, resume at the second.
    shadowOf(web(a)).getWebViewClient().onPageFinished(web(a), "");
    tap(a, R.id.voice_btn);
    ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    // Playing queues two texts, the first beginning with the article's opening sentence.
    assertEquals(2, tts.getSpokenTextList().size());
    assertTrue(tts.getSpokenTextList().get(0).startsWith("6月1日"));
    // Marks utterance "0" done, so the next tap pauses after the first sentence.
    tts.getUtteranceProgressListener().onDone("0");
    tap(a, R.id.voice_btn);
    assertTrue(tts.isStopped());
    shadowOf(Looper.getMainLooper()).idle();
    tap(a, R.id.voice_btn);
    // Resuming adds a third spoken text that starts at the second sentence, not the first.
    assertEquals(3, tts.getSpokenTextList().size());
    assertTrue(tts.getSpokenTextList().get(2).startsWith("会议要求"));

    // Opened again, the page is told the saved size and colour.
    ArticleActivity again = show(n01);
    shadowOf(web(again)).getWebViewClient().onPageFinished(web(again), "");
    // The new page gets the saved colour once it finishes loading, and the saved size button is
    // highlighted.
    assertEquals("javascript:doColor('#000000', '#ffff00')", shadowOf(web(again)).getLastLoadedUrl());
    assertEquals(again.getResources().getColor(R.color.app_theme_color), ((TextView) again.findViewById(R.id.size04)).getCurrentTextColor());
  }

  @Test public void aVideoArticleShowsThePlayerAndAMissingArticleTheEmptyView() {
    String mp4 = "http://portal.example/files/fuxing_test.mp4";
    ArticleActivity a = show(open(info("n22", "510", "6", mp4, "")));
    // The video player is the sibling placed before the web view container.
    View player = ((ViewGroup) a.findViewById(R.id.webview_linearlayout).getParent()).getChildAt(0);
    assertEquals(View.VISIBLE, player.getVisibility());
    assertEquals(mp4, ((JZVideoPlayerStandard) player).getCurrentUrl());

    ArticleActivity missing = show(open(info("n999", "101", "1", "", "")));
    assertEquals(View.VISIBLE, missing.findViewById(R.id.nodata_tv).getVisibility());
    // Article n999 does not exist, so the activity shows the empty view and the toast.
    assertEquals("信息不存在或已删除", ShadowToast.getTextOfLatestToast());
  }

  @Test public void favouriteStaysAndIsListedUntilRemoved() throws Exception {
    tap(show(n01), R.id.content_collect);
    Portal.await(() -> new FavoriteModel().isCollection("n01"));
    ArticleActivity again = show(n01);
    ImageView star = again.findViewById(R.id.content_collect);
    // Reopened, the star uses the pressed drawable, so the favourite outlived the first activity.
    assertEquals(R.drawable.article_collectbtn_press, shadowOf(star.getDrawable()).getCreatedFromResId());

    FavoriteActivity favourites = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    ListView list = favourites.findViewById(R.id.favorite_list);
    Portal.await(() -> list.getCount() == 1);
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("title of n01", ((TextView) row.findViewById(R.id.infolist_item_title)).getText().toString());
    // A tap on the favourite row opens the same item again.
    list.performItemClick(row, 0, 0);
    assertEquals("n01", ((InfoBean) shadowOf(favourites).getNextStartedActivity().getParcelableExtra("INFO_ENTITY")).getInfoId());

    tap(again, R.id.content_collect);
    // Tapping the star again removes the favourite, and a new favourites list shows its empty
    // state.
    Portal.await(() -> !new FavoriteModel().isCollection("n01"));
    FavoriteActivity empty = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    Portal.await(() -> empty.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE);
  }

  @Test public void commentsAreListedAndAdded() throws Exception {
    ArticleActivity a = show(n01);
    tap(a, R.id.content_comment);
    CommentActivity c = Robolectric.buildActivity(CommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    ListView list = c.findViewById(R.id.comment_list);
    // Either rows or the empty state ends the wait, since the article may have no comments yet.
    Portal.await(() -> list.getCount() > 0 || c.findViewById(R.id.nodata_tv).getVisibility() == View.VISIBLE);
    int before = list.getCount();

    c.findViewById(R.id.comment_send).performClick();
    // Sending with an empty box is refused with a toast and adds nothing.
    assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    // nanoTime makes the text unique, so the new row cannot be confused with an earlier comment.
    String text = "会议精神要落实 " + System.nanoTime();
    EditText edit = c.findViewById(R.id.comment_edit);
    edit.setText(text);
    c.findViewById(R.id.comment_send).performClick();
    Portal.await(() -> list.getCount() == before + 1);
    // The new comment shows as row 0, attributed to an anonymous user, and the box is cleared
    // after sending.
    View row = list.getAdapter().getView(0, null, list);
    assertEquals(text, ((TextView) row.findViewById(R.id.infolist_item_title)).getText().toString());
    assertEquals("匿名用户", ((TextView) row.findViewById(R.id.infolist_item_source)).getText().toString());
    assertEquals("", edit.getText().toString());
  }

  @Test public void shareIsOffAsConfiguredAndWhenOnKeepsTheArticlePicture() throws Exception {
    ArticleActivity a = show(n01);
    assertEquals(View.GONE, a.findViewById(R.id.content_share).getVisibility());
    // OPEN_SHARE is static, so the finally block resets it; otherwise later tests would see
    // sharing on.
    BaseConfig.OPEN_SHARE = true;
    try {
      tap(show(n01), R.id.content_share);
      // Sharing saves the article's picture under share/ in the pictures cache as n01.png.
      Portal.await(() -> FileUtils.isFileExists(SDCardUtils.getCachePath(Environment.DIRECTORY_PICTURES) + "/share/n01.png"));
    } finally {
      BaseConfig.OPEN_SHARE = false;
    }
  }

  @Test public void attachmentsLinksAndPictureTapsLeaveThePage() {
    ArticleActivity a = show(n01);
    WebViewClient client = shadowOf(web(a)).getWebViewClient();
    client.shouldOverrideUrlLoading(web(a), "http://portal.example/files/exam_schedule_2024.pdf");
    ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent view = shadowOf(a).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, view.getAction());
    assertEquals("http://portal.example/files/exam_schedule_2024.pdf", view.getDataString());

    client.shouldOverrideUrlLoading(web(a), "https://www.example.org/news.html");
    // An external web link opens a view intent directly, without a dialog.
    assertEquals("https://www.example.org/news.html", shadowOf(a).getNextStartedActivity().getDataString());
    // With activity checking on, a scheme no installed app handles fails to start, and the page
    // shows a toast instead; the check is switched off again afterwards.
    shadowOf(a.getApplication()).checkActivities(true);
    client.shouldOverrideUrlLoading(web(a), "weixin://dl/officialaccounts");
    assertEquals("无法打开此链接", ShadowToast.getTextOfLatestToast());
    shadowOf(a.getApplication()).checkActivities(false);

    // arg1 lists the pictures split at ";", arg2 is the one tapped, and arg3 holds the title after
    // its ";". Here b.png is second, so the position is 1, and the trailing ";" adds no third
    // picture.
    client.shouldOverrideUrlLoading(web(a), "js://webview?arg1=http://p/a.png;http://p/b.png;&arg2=http://p/b.png&arg3=sub;Title");
    Intent browse = shadowOf(a).getNextStartedActivity();
    Bundle pictures = browse.getBundleExtra(PhotoBrowseActivity.PIC);
    assertEquals(1, pictures.getInt(PhotoBrowseActivity.CUR_POSITION));
    assertEquals("Title", pictures.getString(PhotoBrowseActivity.PIC_TITLE));
    assertEquals(2, pictures.getStringArrayList(PhotoBrowseActivity.PIC_IMGS).size());
    // Its pictures are shown without the item's comments: no 评论 to tap.
    assertFalse(Robolectric.buildActivity(PhotoBrowseActivity.class, browse).setup().get().findViewById(R.id.picture_comment).isShown());
  }
}
