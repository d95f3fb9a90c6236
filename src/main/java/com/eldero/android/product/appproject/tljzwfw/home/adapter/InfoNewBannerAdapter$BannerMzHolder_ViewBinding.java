/*
 * Binds the single MZBannerView of a BannerMzHolder's layout to its banner field on construction
 * and clears it on unbind. A missing or mistyped view fails the constructor, and a second unbind
 * throws because the first one drops the target reference.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.mzbanner.MZBannerView;

public class InfoNewBannerAdapter$BannerMzHolder_ViewBinding implements Unbinder {
  private InfoNewBannerAdapter.BannerMzHolder target;

  @UiThread
  public InfoNewBannerAdapter$BannerMzHolder_ViewBinding(InfoNewBannerAdapter.BannerMzHolder target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.item_banner, "field 'banner'", MZBannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoNewBannerAdapter.BannerMzHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
