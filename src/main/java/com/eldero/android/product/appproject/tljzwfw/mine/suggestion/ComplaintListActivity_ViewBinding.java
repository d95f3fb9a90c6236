/*
 * Binds eight views of the activity's layout to its fields by id and clears them again on unbind.
 * The constructor must run before the activity touches those fields. Each lookup through
 * Utils.findRequiredViewAsType throws, naming the field, if the id is missing from source or its
 * view has a different class. unbind sets every field to null and drops the activity, so a second
 * unbind finds target null and throws IllegalStateException.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ComplaintListActivity_ViewBinding implements Unbinder {
  private ComplaintListActivity target;

  /**
   * source is the view tree holding suggestion_general_activity's content, and every id below must
   * be found in it.
   */
  public ComplaintListActivity_ViewBinding(ComplaintListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.homeRv = Utils.findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'tv_nodata'", TextView.class);
    target.tv_fail_nodata = Utils.findRequiredViewAsType(source, R.id.fail_nodata_tv, "field 'tv_fail_nodata'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.home_progressbar, "field 'progressBar'", ProgressBar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  public void unbind() {
    ComplaintListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are cleared, so once unbind returns this binder keeps no
    // reference to the activity.
    this.target = null;

    target.refreshLayout = null;
    target.homeRv = null;
    target.tv_nodata = null;
    target.tv_fail_nodata = null;
    target.progressBar = null;
    target.tv_title = null;
    target.rl_back = null;
    target.btn_submit = null;
  }
}
