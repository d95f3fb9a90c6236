/*
 * Copies four views of one inflated advisory list row into the holder's fields by resource id, and
 * clears them on unbind. Each lookup throws if its id is missing or has the wrong view type.
 * Unbind works once, and a second call throws.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.advisory.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class AdvisoryListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private AdvisoryListItemAdapter.BanshiItemHolder target;

  @UiThread
  public AdvisoryListItemAdapter$BanshiItemHolder_ViewBinding(
      AdvisoryListItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    // The field named tv_title is bound to the view with id tv_name, matching the holder's
    // annotation.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdvisoryListItemAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_state = null;
  }
}
