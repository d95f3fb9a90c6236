/*
 * Generated-style view binding for SingleInfoFragment: the constructor looks up the web view,
 * progress bar and no-data text in the inflated layout and assigns them to the fragment's fields,
 * and unbind releases them. The constructor must run after the layout exists, and unbind may run
 * at most once per binding.
 */
package com.eldero.android.product.component.singleinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SingleInfoFragment_ViewBinding implements Unbinder {
  private SingleInfoFragment target;

  @UiThread
  public SingleInfoFragment_ViewBinding(SingleInfoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is of another type, so a
    // layout change that drops one of these ids fails here rather than later.
    target.webView = Utils.findRequiredViewAsType(source, R.id.single_info_wv, "field 'webView'", WebView.class);
    target.infoPb = Utils.findRequiredViewAsType(source, R.id.info_progressbar, "field 'infoPb'", ProgressBar.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.info_nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleInfoFragment target = this.target;
    // The second call finds target already cleared and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.infoPb = null;
    target.nodataTv = null;
  }
}
