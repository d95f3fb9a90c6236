/*
 * Sets the detail row holder's iv_photo field from the row view passed in, and nulls it in unbind,
 * which throws if called a second time.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LincenceDetailListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private LincenceDetailListItemAdapter.BanshiItemHolder target;

  @UiThread
  public LincenceDetailListItemAdapter$BanshiItemHolder_ViewBinding(LincenceDetailListItemAdapter.BanshiItemHolder target,
      View source) {
    this.target = target;

    // Throws an exception naming 'iv_photo' when the row has no ImageView with that id.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LincenceDetailListItemAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
