/*
 * Wires the views of a BannerHolder's item layout into that holder's fields, and clears them again
 * later. The constructor looks up each view by id in the given root and fails if a view is absent
 * or of the wrong type. unbind releases the holder and nulls every field, and it may be called
 * only once.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.youth.banner.Banner;

public class InfoNewBannerAdapter$BannerHolder_ViewBinding implements Unbinder {
  private InfoNewBannerAdapter.BannerHolder target;

  @UiThread
  public InfoNewBannerAdapter$BannerHolder_ViewBinding(InfoNewBannerAdapter.BannerHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", Banner.class);
    target.top_rl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'top_rl'", RelativeLayout.class);
    target.search_rl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'search_rl'", RelativeLayout.class);
    target.search_rl1 = Utils.findRequiredViewAsType(source, R.id.search_rl1, "field 'search_rl1'", RelativeLayout.class);
    // search_bg is kept as a plain View, so no type check is made for it.
    target.search_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'search_bg'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoNewBannerAdapter.BannerHolder target = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.top_rl = null;
    target.search_rl = null;
    target.search_rl1 = null;
    target.search_bg = null;
    target.recyclerView = null;
  }
}
