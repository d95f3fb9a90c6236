/*
 * Checks MessageActivity against the stub portal: it must list four pushes, keep them in the local
 * info table and the "message" preference, and open ArticleActivity from a row.
 */
package com.eldero.android.product.component.message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.InfoBeanDao;
import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.component.article.ArticleActivity;
import com.eldero.android.product.utils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J44 the message centre: the push history from the server, kept locally, newest first; a row opens its info. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

  @Test public void messageCentreShowsAndKeepsThePushHistory() {
    Portal.start();
    MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
    ListView list = activity.findViewById(R.id.message_list);
    Portal.await(() -> list.getAdapter().getCount() == 4);
    // A ListView creates no row views until it is measured and laid out, so it is laid out on a
    // 1080x1920 box before row 0's title is read.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    TextView title = list.getChildAt(0).findViewById(R.id.infolist_item_title);
    assertEquals("国家铁路局政务服务平台系统维护公告", title.getText().toString());
    // All four loaded rows must be stored in the info table with mark "m".
    assertEquals(4, DbUtils.getInstance().info().queryBuilder().where(InfoBeanDao.Properties.Mark.eq("m")).count());
    // The stored "message" value must be eight characters long; the "-1" default has two, so a
    // value must have been written.
    assertEquals(8, SPUtils.init().getString("message", "-1").length());

    // Position 1 is the second row of the list.
    shadowOf(list).performItemClick(1);
    assertEquals(ArticleActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }
}
