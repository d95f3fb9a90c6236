/*
 * Connects ColumnScrollFragment's five view fields to views found by id in its layout, and clears
 * them again on unbind.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.HomeToolBar;

public class ColumnScrollFragment_ViewBinding implements Unbinder {
  private ColumnScrollFragment target;

  @UiThread
  public ColumnScrollFragment_ViewBinding(ColumnScrollFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type makes ButterKnife throw, naming the
    // field from the description string.
    target.mHomeToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mHomeToolBar'", HomeToolBar.class);
    target.columnTl = Utils.findRequiredViewAsType(source, R.id.column_tl, "field 'columnTl'", TabLayout.class);
    target.columnVp = Utils.findRequiredViewAsType(source, R.id.column_vp, "field 'columnVp'", ViewPager.class);
    target.lineView = Utils.findRequiredView(source, R.id.column_line, "field 'lineView'");
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.column_more_iv, "field 'moreIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnScrollFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment let go of its views once they are destroyed.
    target.mHomeToolBar = null;
    target.columnTl = null;
    target.columnVp = null;
    target.lineView = null;
    target.moreIv = null;
  }
}
