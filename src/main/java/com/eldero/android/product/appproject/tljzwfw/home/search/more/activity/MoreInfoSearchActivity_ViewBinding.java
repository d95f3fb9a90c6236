/*
 * Looks up six views from a view tree by id and stores each in a field of the activity, then
 * clears those fields again on unbind. Each lookup fails with an exception if the id is absent or
 * the view has a different type. So the layout must be in place before construction, and unbind
 * may run only once.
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

public class MoreInfoSearchActivity_ViewBinding implements Unbinder {
  private MoreInfoSearchActivity target;

  @UiThread
  public MoreInfoSearchActivity_ViewBinding(MoreInfoSearchActivity target) {
    // The window's decor view is the search root, so the ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreInfoSearchActivity_ViewBinding(MoreInfoSearchActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The layout id and field name differ here, info_refresh_layout versus refreshLayout; the
    // quoted string names the field in the error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreInfoSearchActivity target = this.target;
    // The target is cleared before the fields are nulled, so a second unbind always hits this
    // check and throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_back = null;
    target.refreshLayout = null;
    target.infoRv = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
