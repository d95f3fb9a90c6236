/*
 * Binds the fragment's four view fields to views in its layout by id, and clears them on unbind.
 * Each lookup is required and typed, so a missing id or a view of the wrong class fails while the
 * binding is built rather than on later use. unbind clears the stored target before the fields, so
 * a second call throws.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TljBusinessInfoListFragment_ViewBinding implements Unbinder {
  private TljBusinessInfoListFragment target;

  @UiThread
  public TljBusinessInfoListFragment_ViewBinding(TljBusinessInfoListFragment target, View source) {
    this.target = target;

    // The field description is only used in the error message raised when the view is missing or
    // of the wrong type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TljBusinessInfoListFragment target = this.target;
    // Stops a second unbind, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old views once they are unbound.
    target.refreshLayout = null;
    target.infoRv = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
