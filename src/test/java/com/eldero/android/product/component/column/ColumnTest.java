package com.eldero.android.product.component.column;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.Portal;
import com.eldero.android.product.R;
import com.eldero.android.product.ResourceBeanDao;
import com.eldero.android.product.component.column.fragment.ColumnManagerDialogFragment;
import com.eldero.android.product.utils.DbUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J16-J18: the column channels, their managers and the other column layouts. */
@RunWith(RobolectricTestRunner.class)
public class ColumnTest {

  private static void seed(String channel, String... nameShow) {
    for (int i = 0; i < nameShow.length; i++) {
      ResourceBean bean = new ResourceBean();
      bean.setChannelid(channel);
      bean.setResourceId("r" + i);
      bean.setResourceName(nameShow[i].substring(1));
      bean.setIsShow(nameShow[i].substring(0, 1));
      bean.setOrderid(i);
      DbUtils.getInstance().resource().insert(bean);
    }
  }

  private static String shown(String channel) {
    StringBuilder names = new StringBuilder();
    for (ResourceBean bean : DbUtils.getInstance().resource().queryBuilder()
        .where(ResourceBeanDao.Properties.Channelid.eq(channel), ResourceBeanDao.Properties.IsShow.eq("1"))
        .orderAsc(ResourceBeanDao.Properties.Orderid).list()) {
      names.append(bean.getResourceName());
    }
    return names.toString();
  }

  private static List<String> names(RecyclerView rv) {
    rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    rv.layout(0, 0, 1000, 2000);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
      names.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.column_tv)).getText().toString());
    }
    return names;
  }

  private static void tap(RecyclerView rv, int position) throws InterruptedException {
    Thread.sleep(600); // the dialogs drop a second tap within 500 ms
    names(rv);
    rv.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  /** J17, the manager of the other version: edit mode moves columns between the lists, keeps one, and stores it. */
  @Test public void managerDialogMovesColumnsAndKeepsOne() throws InterruptedException {
    seed("c1", "1A", "1B", "0C");
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    ColumnManagerDialogFragment dialog = ColumnManagerDialogFragment.newInstance("c1");
    dialog.show(activity.getSupportFragmentManager(), "manager");
    Portal.await(() -> dialog.getDialog() != null);
    RecyclerView mine = dialog.getDialog().findViewById(R.id.mine_channel_rv);
    RecyclerView more = dialog.getDialog().findViewById(R.id.more_rv);
    Portal.await(() -> mine.getAdapter().getItemCount() == 2 && more.getAdapter().getItemCount() == 1);

    tap(mine, 0);
    assertEquals("[A, B]", names(mine).toString()); // out of edit mode a tap only opens the column
    dialog.getDialog().findViewById(R.id.edit_tv).performClick();
    assertEquals("拖动排序", ((TextView) dialog.getDialog().findViewById(R.id.my_column_hint_tv)).getText());
    tap(mine, 0);
    assertEquals("[B]", names(mine).toString());
    assertEquals("[+ A, + C]", names(more).toString());
    tap(mine, 0);
    assertEquals("至少保留一个栏目", ShadowToast.getTextOfLatestToast());
    tap(more, 1);
    assertEquals("[B, C]", names(mine).toString());
    Portal.await(() -> "BC".equals(shown("c1")));
  }
}
