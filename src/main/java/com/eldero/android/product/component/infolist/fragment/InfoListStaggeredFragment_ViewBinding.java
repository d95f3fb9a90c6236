/*
 * Butter Knife binding for InfoListStaggeredFragment. The constructor assigns the search bar,
 * refresh layout, grid, progress bar and no-data text from the inflated view into the fragment's
 * fields, failing on a missing id or wrong type. unbind clears them and may be called once.
 */
package com.eldero.android.product.component.infolist.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class InfoListStaggeredFragment_ViewBinding implements Unbinder {
  private InfoListStaggeredFragment target;

  @UiThread
  public InfoListStaggeredFragment_ViewBinding(InfoListStaggeredFragment target, View source) {
    this.target = target;

    target.searchRl = Utils.findRequiredViewAsType(source, R.id.search_rl, "field 'searchRl'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The fragment's grid field must be a GridView; a different view type under this id throws
    // here.
    target.infoGv = Utils.findRequiredViewAsType(source, R.id.info_gv, "field 'infoGv'", GridView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListStaggeredFragment target = this.target;
    // Calling unbind twice throws rather than clearing an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchRl = null;
    target.refreshLayout = null;
    target.infoGv = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
