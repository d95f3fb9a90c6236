/*
 * Assigns ColumnManagerDialogFragment's two recycler views, edit button, close icon and hint text
 * from the dialog's root view, each looked up by id and checked against its field type. unbind
 * nulls all five fields and forgets the target. The fragment must not touch these fields after
 * unbind, and a second unbind throws IllegalStateException.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class ColumnManagerDialogFragment_ViewBinding implements Unbinder {
  private ColumnManagerDialogFragment target;

  @UiThread
  public ColumnManagerDialogFragment_ViewBinding(ColumnManagerDialogFragment target, View source) {
    this.target = target;

    target.mineRv = Utils.findRequiredViewAsType(source, R.id.mine_channel_rv, "field 'mineRv'", RecyclerView.class);
    target.moreRv = Utils.findRequiredViewAsType(source, R.id.more_rv, "field 'moreRv'", RecyclerView.class);
    // The edit button is bound as the round text view class, so the view at edit_tv must be of
    // that type or the binding fails.
    target.editTv = Utils.findRequiredViewAsType(source, R.id.edit_tv, "field 'editTv'", JmRoundTextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.manager_close_iv, "field 'closeIv'", ImageView.class);
    target.columnHintTv = Utils.findRequiredViewAsType(source, R.id.my_column_hint_tv, "field 'columnHintTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnManagerDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineRv = null;
    target.moreRv = null;
    target.editTv = null;
    target.closeIv = null;
    target.columnHintTv = null;
  }
}
