/*
 * Butter Knife binder for MoreBanshiSearchActivity. It fills the activity's six view fields from
 * the activity's layout and clears them again in unbind.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.more.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MoreBanshiSearchActivity_ViewBinding implements Unbinder {
  private MoreBanshiSearchActivity target;

  @UiThread
  public MoreBanshiSearchActivity_ViewBinding(MoreBanshiSearchActivity target) {
    // With no source view given, the whole window's decor view is searched, so every id must be
    // present somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreBanshiSearchActivity_ViewBinding(MoreBanshiSearchActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view is not of the given class, and it names
    // the field in the message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreBanshiSearchActivity target = this.target;
    // Unbinding twice fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views while the activity object
    // itself lives on.
    target.tv_title = null;
    target.iv_back = null;
    target.refreshLayout = null;
    target.infoRv = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
