/*
 * Fills a MessageHolder's four view fields from its item layout and clears them again. Each lookup
 * requires the id to exist with the stated type and fails construction otherwise. unbind drops the
 * holder reference before nulling the fields, so it works once and throws on any later call.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class InfoNewsDongTai2Adapter$MessageHolder_ViewBinding implements Unbinder {
  private InfoNewsDongTai2Adapter.MessageHolder target;

  @UiThread
  public InfoNewsDongTai2Adapter$MessageHolder_ViewBinding(
      InfoNewsDongTai2Adapter.MessageHolder target, View source) {
    this.target = target;

    target.rl_wrapper = Utils.findRequiredViewAsType(source, R.id.rl_wrapper, "field 'rl_wrapper'", RelativeLayout.class);
    target.tv_maintitle = Utils.findRequiredViewAsType(source, R.id.tv_maintitle, "field 'tv_maintitle'", TextView.class);
    target.tv_public_time = Utils.findRequiredViewAsType(source, R.id.tv_public_time, "field 'tv_public_time'", TextView.class);
    target.tv_goto = Utils.findRequiredViewAsType(source, R.id.tv_goto, "field 'tv_goto'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoNewsDongTai2Adapter.MessageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what makes a repeated unbind hit the check above.
    this.target = null;

    target.rl_wrapper = null;
    target.tv_maintitle = null;
    target.tv_public_time = null;
    target.tv_goto = null;
  }
}
