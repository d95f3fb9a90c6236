/*
 * Connects a FourGridHolder's three view fields to the views inside its row, found by id under
 * source, and unbind later sets those fields back to null; each binding can be unbound only once.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class HomePageLightAppAdapter$FourGridHolder_ViewBinding implements Unbinder {
  private HomePageLightAppAdapter.FourGridHolder target;

  @UiThread
  public HomePageLightAppAdapter$FourGridHolder_ViewBinding(HomePageLightAppAdapter.FourGridHolder target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class; a missing view or a
    // wrong type throws here, and the message names the quoted field.
    target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'titleTv'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.tv_icon, "field 'mImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageLightAppAdapter.FourGridHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_item = null;
    target.titleTv = null;
    target.mImageView = null;
  }
}
