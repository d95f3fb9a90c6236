/*
 * Finds the toolbar, the login and cancel texts, and the scan image in the activity's view by id,
 * and assigns them to the matching fields. Each lookup fails at once if the view is missing or has
 * the wrong type. unbind sets all four fields back to null so the views are no longer held.
 */
package com.eldero.android.product.appproject.tljzwfw.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.TopToolBar;

public class ScanLoginActivity_ViewBinding implements Unbinder {
  private ScanLoginActivity target;

  public ScanLoginActivity_ViewBinding(ScanLoginActivity target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", TopToolBar.class);
    target.tv_scan_login = Utils.findRequiredViewAsType(source, R.id.tv_scan_login, "field 'tv_scan_login'", TextView.class);
    target.tv_scan_cancel = Utils.findRequiredViewAsType(source, R.id.tv_scan_cancel, "field 'tv_scan_cancel'", TextView.class);
    target.iv_scan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
  }

  @Override
  public void unbind() {
    ScanLoginActivity target = this.target;
    // A second unbind finds the reference already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.tv_scan_login = null;
    target.tv_scan_cancel = null;
    target.iv_scan = null;
  }
}
