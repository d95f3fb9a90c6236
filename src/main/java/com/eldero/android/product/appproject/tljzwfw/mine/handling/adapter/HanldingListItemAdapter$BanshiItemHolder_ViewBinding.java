/*
 * Connects a list row holder's three view fields to the views in a row layout, looking each one up
 * by its id, and clears them again in unbind. It is the same pattern used for the activity,
 * applied to a single item view.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.handling.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HanldingListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private HanldingListItemAdapter.BanshiItemHolder target;

  @UiThread
  public HanldingListItemAdapter$BanshiItemHolder_ViewBinding(
      HanldingListItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    // The holder's tv_title field is filled from the tv_name view, not from a view with a matching
    // id.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HanldingListItemAdapter.BanshiItemHolder target = this.target;
    // Unbinding twice throws, since the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
    target.tv_date = null;
  }
}
