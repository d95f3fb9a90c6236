/*
 * Finds the refresh layout, the recycler view, both no-data texts, the progress bar, the title
 * text and the back button in the activity's view by id, and assigns them to the matching fields.
 * Each lookup fails at once if the view is missing or has the wrong type, so a layout lacking any
 * of them stops binding. unbind clears all seven fields and drops the activity reference.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineEvaluateActivity_ViewBinding implements Unbinder {
  private MineEvaluateActivity target;

  public MineEvaluateActivity_ViewBinding(MineEvaluateActivity target, View source) {
    this.target = target;

    // The activity later uses every one of these fields without a null check, which this required
    // lookup makes possible.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'tv_nodata'", TextView.class);
    target.tv_fail_nodata = Utils.findRequiredViewAsType(source, R.id.fail_nodata_tv, "field 'tv_fail_nodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MineEvaluateActivity target = this.target;
    // The activity reference is cleared before the fields, so a repeated unbind fails here instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.tv_nodata = null;
    target.tv_fail_nodata = null;
    target.progressBar = null;
    target.tv_title = null;
    target.rl_back = null;
  }
}
