/*
 * Looks up the holder's title text view and image view by id inside the item view and assigns them
 * to its fields, failing at once if either view is missing or has the wrong type. unbind later
 * sets both fields back to null and drops the holder reference.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljBussinessTitleAdapter$NewTitleHolder_ViewBinding implements Unbinder {
  private TljBussinessTitleAdapter.NewTitleHolder target;

  public TljBussinessTitleAdapter$NewTitleHolder_ViewBinding(
      TljBussinessTitleAdapter.NewTitleHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_bussiness_title, "field 'tv_title'", TextView.class);
    target.iv_title = Utils.findRequiredViewAsType(source, R.id.iv_bussiness_title, "field 'iv_title'", ImageView.class);
  }

  @Override
  public void unbind() {
    TljBussinessTitleAdapter.NewTitleHolder target = this.target;
    // A second call finds the reference already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_title = null;
  }
}
