/*
 * Drives SearchActivity, opened with resourceid 3, against the stub portal started before each
 * test. The first test searches a keyword, checks the two results and the article one opens, and
 * then shows that a repeated keyword is stored once and a blank one only shows a toast. The second
 * test seeds two history rows directly into the search-history table. It then searches from a row,
 * deletes a row, and checks the layout for a search with no results.
 */
package com.eldero.android.product.component.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J22: the search inside a column, opened from a list's search bar with the column's resourceid. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
  @Before public void server() {
    Portal.start();
  }

  private static SearchActivity open() {
    return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("resourceid", "3")).setup().get();
  }

  /**
   * Fills the field and taps the search text, as a user would.
   */
  private static void search(SearchActivity a, String keyword) {
    ((EditText) a.findViewById(R.id.search_et)).setText(keyword);
    a.findViewById(R.id.search_tv).performClick();
  }

  @Test public void aKeywordShowsTheColumnsMatchingRowsAndGoesIntoTheHistory() {
    SearchActivity a = open();
    // Before any search, the prompt message is visible.
    assertEquals(View.VISIBLE, a.findViewById(R.id.please_message).getVisibility());
    search(a, "视频");
    RecyclerView results = a.findViewById(R.id.info_rv);
    // Both the adapter count and the laid-out child views must reach 2 before row 0's title can be
    // read.
    Portal.await(() -> results.getAdapter().getItemCount() == 2 && results.getChildCount() == 2);
    assertEquals(View.VISIBLE, a.findViewById(R.id.info_refresh_layout).getVisibility());
    assertEquals("视频：复兴号智能动车组试验纪实",
        ((TextView) results.getChildAt(0).findViewById(R.id.infolist_item_title)).getText().toString());
    results.getChildAt(0).performClick();
    assertEquals(ArticleActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

    // After the same keyword is searched again and then only spaces, one history row must remain.
    // The repeat is not stored twice, and the blank input only shows a toast.
    search(a, "视频");
    search(a, "   ");
    assertEquals("请输入搜索关键词", ShadowToast.getTextOfLatestToast());
    assertEquals(1, DbUtils.getInstance().searchHistory().loadAll().size());
    assertEquals(1, ((RecyclerView) a.findViewById(R.id.search_history_rv)).getAdapter().getItemCount());
  }

  @Test public void theHistoryComesBackSearchesAgainAndDeletesARow() {
    // Timestamps 1 and 2 make 音频 the newest, so it is expected at row 0.
    DbUtils.getInstance().searchHistory().insert(new SearchHistoryBean(null, "安全", 1L));
    DbUtils.getInstance().searchHistory().insert(new SearchHistoryBean(null, "音频", 2L));
    SearchActivity a = open();
    RecyclerView history = a.findViewById(R.id.search_history_rv);
    Portal.await(() -> history.getChildCount() == 2);
    assertEquals("音频", ((TextView) history.getChildAt(0).findViewById(R.id.history_keyword_tv)).getText().toString());

    // Tapping a history row must put its keyword in the field and run the search, giving one
    // result.
    history.getChildAt(0).performClick();
    RecyclerView results = a.findViewById(R.id.info_rv);
    Portal.await(() -> results.getAdapter().getItemCount() == 1);
    assertEquals("音频", ((EditText) a.findViewById(R.id.search_et)).getText().toString());

    // Row 1 holds 安全; once it is deleted, the first stored row must be 音频.
    history.getChildAt(1).findViewById(R.id.history_delete_iv).performClick();
    assertEquals("音频", DbUtils.getInstance().searchHistory().loadAll().get(0).getKeyword());
    search(a, "没有这样的信息");
    // The progress layout hiding marks the end of the request. With no matches, the result area
    // stays gone and the history is shown again.
    Portal.await(() -> a.findViewById(R.id.proRelLayout).getVisibility() == View.GONE);
    assertEquals(View.GONE, a.findViewById(R.id.info_refresh_layout).getVisibility());
    assertEquals(View.VISIBLE, a.findViewById(R.id.history_ll).getVisibility());
  }
}
