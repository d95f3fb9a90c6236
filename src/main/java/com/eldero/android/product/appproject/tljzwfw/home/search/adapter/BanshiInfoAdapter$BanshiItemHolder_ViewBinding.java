/*
 * Finds the row container and the name text in a list item view, stores them in
 * BanshiInfoAdapter's row holder, and nulls them again in unbind(), which throws if called twice.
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

public class BanshiInfoAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private BanshiInfoAdapter.BanshiItemHolder target;

  @UiThread
  public BanshiInfoAdapter$BanshiItemHolder_ViewBinding(BanshiInfoAdapter.BanshiItemHolder target,
      View source) {
    this.target = target;

    // Both views are required: a missing rl_item or tv_name id, or a view of another type, throws
    // when the binding is built.
    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BanshiInfoAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
  }
}
