/*
 * Binds ten view fields of a SearchActivity by id and nulls them again in unbind. Lookups go
 * through butterknife's Utils.findRequiredViewAsType, so a missing id or a view of another class
 * makes the constructor throw, with the field named in the message. The one-argument constructor
 * uses the activity window's decor view as the root. unbind may run only once: the second call
 * finds target null and throws IllegalStateException.
 */
package com.eldero.android.product.component.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    target.backIv = Utils.findRequiredViewAsType(source, R.id.search_back_iv, "field 'backIv'", ImageView.class);
    // The view behind search_et must be an EditTextWithDelete or a subclass, or this lookup
    // throws.
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
    // info_refresh_layout must be a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
    target.historyLl = Utils.findRequiredViewAsType(source, R.id.history_ll, "field 'historyLl'", LinearLayout.class);
    target.clearTv = Utils.findRequiredViewAsType(source, R.id.clear_history_tv, "field 'clearTv'", TextView.class);
    target.historyRv = Utils.findRequiredViewAsType(source, R.id.search_history_rv, "field 'historyRv'", RecyclerView.class);
    target.please_message = Utils.findRequiredViewAsType(source, R.id.please_message, "field 'please_message'", TextView.class);
    // proRelLayout is looked up as a LinearLayout, so the view with that id must be one.
    target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.backIv = null;
    target.keywordEdit = null;
    target.searchTv = null;
    target.refreshLayout = null;
    target.infoRv = null;
    target.historyLl = null;
    target.clearTv = null;
    target.historyRv = null;
    target.please_message = null;
    target.proRelLayout = null;
  }
}
