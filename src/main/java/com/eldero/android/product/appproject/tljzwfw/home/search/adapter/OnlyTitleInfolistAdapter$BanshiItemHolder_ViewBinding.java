/*
 * Butter Knife binder for a BanshiItemHolder. The constructor finds the row's container and title
 * views by id inside the given item view and stores them in the holder's fields, failing if either
 * view is missing or is of the wrong class. unbind clears both fields.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class OnlyTitleInfolistAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private OnlyTitleInfolistAdapter.BanshiItemHolder target;

  @UiThread
  public OnlyTitleInfolistAdapter$BanshiItemHolder_ViewBinding(
      OnlyTitleInfolistAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlyTitleInfolistAdapter.BanshiItemHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
  }
}
