/*
 * Finds the six views of SuggestionDetailActivity by resource id under a root view and assigns
 * them to its fields; unbind clears them again. The one-argument constructor uses the activity
 * window's decor view as that root. Each lookup goes through Utils.findRequiredViewAsType, which
 * fails, naming the quoted field, when a view is missing or has another type.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SuggestionDetailActivity_ViewBinding implements Unbinder {
  private SuggestionDetailActivity target;

  @UiThread
  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestionDetailActivity_ViewBinding(SuggestionDetailActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'tv_nodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws; the local copy still lets the
    // fields be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.tv_nodata = null;
    target.progressBar = null;
    target.tv_title = null;
    target.rl_back = null;
  }
}
