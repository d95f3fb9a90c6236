/*
 * Fills the row holder's root and tv_title from the row view by id, failing with an exception if
 * either id is missing or has the wrong type. unbind nulls both fields and clears its target, so
 * calling it a second time throws.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LightMoreItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private LightMoreItemAdapter.BanshiItemHolder target;

  @UiThread
  public LightMoreItemAdapter$BanshiItemHolder_ViewBinding(
      LightMoreItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightMoreItemAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
  }
}
