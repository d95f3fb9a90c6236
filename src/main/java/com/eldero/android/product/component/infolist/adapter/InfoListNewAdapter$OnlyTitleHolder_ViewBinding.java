/*
 * Wires an OnlyTitleHolder's single title field to the infolist_item_title view of an item view,
 * and nulls it again on unbind.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoListNewAdapter$OnlyTitleHolder_ViewBinding implements Unbinder {
  private InfoListNewAdapter.OnlyTitleHolder target;

  /**
   * Runs on the UI thread; source must contain a TextView with that id, or findRequiredViewAsType
   * throws.
   */
  @UiThread
  public InfoListNewAdapter$OnlyTitleHolder_ViewBinding(InfoListNewAdapter.OnlyTitleHolder target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.infolist_item_title, "field 'titleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListNewAdapter.OnlyTitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws, since target is already null.
    this.target = null;

    target.titleTv = null;
  }
}
