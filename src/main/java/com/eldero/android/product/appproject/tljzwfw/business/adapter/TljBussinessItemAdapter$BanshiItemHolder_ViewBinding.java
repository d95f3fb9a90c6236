/*
 * Binds the three views of a row holder to the row layout and clears them again. The constructor
 * finds each required view by id and type and stores it on the holder. unbind drops the holder and
 * nulls the same fields.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljBussinessItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private TljBussinessItemAdapter.BanshiItemHolder target;

  @UiThread
  public TljBussinessItemAdapter$BanshiItemHolder_ViewBinding(TljBussinessItemAdapter.BanshiItemHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.line_left, "field 'iv_left'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TljBussinessItemAdapter.BanshiItemHolder target = this.target;
    // A second unbind finds target already null and throws, so one binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
    target.iv_left = null;
  }
}
