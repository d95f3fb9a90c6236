/*
 * Looks up the ThreeGridHolder's root layout, name text and background image under source and
 * stores them in the holder; unbind forgets the holder first and then nulls its fields.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomePageLightAppAdapter$ThreeGridHolder_ViewBinding implements Unbinder {
  private HomePageLightAppAdapter.ThreeGridHolder target;

  @UiThread
  public HomePageLightAppAdapter$ThreeGridHolder_ViewBinding(HomePageLightAppAdapter.ThreeGridHolder target, View source) {
    this.target = target;

    // If any of these ids is absent from the inflated row, or belongs to another view class,
    // construction throws instead of leaving a field null.
    target.cl_root = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'cl_root'", ConstraintLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageLightAppAdapter.ThreeGridHolder target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cl_root = null;
    target.tv_name = null;
    target.iv_bg = null;
  }
}
