/*
 * Binds a MessageHolder's three views by finding each id in the source view and assigning it to
 * the matching holder field, and clears those fields on unbind. The constructor must run before
 * unbind, and unbind works only once.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoNewsDongTaiAdapter$MessageHolder_ViewBinding implements Unbinder {
  private InfoNewsDongTaiAdapter.MessageHolder target;

  @UiThread
  public InfoNewsDongTaiAdapter$MessageHolder_ViewBinding(InfoNewsDongTaiAdapter.MessageHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of a different class fails at bind time
    // instead of leaving a null field. Note that R.id.tv_goto fills the field named tv_togo.
    target.rl_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rl_wrapper'", RelativeLayout.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_parent, "field 'viewFlipper'", ViewFlipper.class);
    target.tv_togo = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tv_togo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoNewsDongTaiAdapter.MessageHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_wrapper = null;
    target.viewFlipper = null;
    target.tv_togo = null;
  }
}
