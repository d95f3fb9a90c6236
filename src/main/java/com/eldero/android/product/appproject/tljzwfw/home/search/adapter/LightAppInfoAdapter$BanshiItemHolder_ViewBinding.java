/*
 * Finds the row container and the name text in a list item view for LightAppInfoAdapter's row
 * holder, and nulls them in unbind(), which throws on a second call.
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

public class LightAppInfoAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private LightAppInfoAdapter.BanshiItemHolder target;

  @UiThread
  public LightAppInfoAdapter$BanshiItemHolder_ViewBinding(LightAppInfoAdapter.BanshiItemHolder target,
      View source) {
    this.target = target;

    // Reads the same ids, rl_item and tv_name, as the BanshiInfoAdapter row binding, since both
    // adapters inflate the same row layout.
    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LightAppInfoAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
  }
}
