/*
 * Looks up the search screen's views in a root view and stores them in the activity's fields, then
 * clears those fields again in unbind(). The one-argument constructor passes the window's decor
 * view to the two-argument one, which does every lookup. unbind() may run only once per binding,
 * because a second call throws.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.library.AutoFlowLayout;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.EditTextWithDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BanshiLightAppSearchActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(); null means the bindings were already
   * cleared.
   */
  private BanshiLightAppSearchActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set, or
   * the required lookups throw.
   */
  @UiThread
  public BanshiLightAppSearchActivity_ViewBinding(BanshiLightAppSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: if an id is absent from source, or the view there has another type,
   * findRequiredViewAsType throws, and the quoted field name shows which binding failed.
   */
  @UiThread
  public BanshiLightAppSearchActivity_ViewBinding(BanshiLightAppSearchActivity target,
      View source) {
    this.target = target;

    // Field and id names differ in places, such as keywordEdit from search_et and tv_nodata from
    // home_nodata_tv, so renaming a layout id means editing the id here.
    target.tv_cancle = Utils.findRequiredViewAsType(source, R.id.tv_cancle, "field 'tv_cancle'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.keywordEdit = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'keywordEdit'", EditTextWithDelete.class);
    target.proRelLayout = Utils.findRequiredViewAsType(source, R.id.proRelLayout, "field 'proRelLayout'", LinearLayout.class);
    target.please_message = Utils.findRequiredViewAsType(source, R.id.please_message, "field 'please_message'", TextView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.home_nodata_tv, "field 'tv_nodata'", TextView.class);
    target.hotWordsParent = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'hotWordsParent'", LinearLayout.class);
    target.historyWordsParent = Utils.findRequiredViewAsType(source, R.id.ll_hot_history, "field 'historyWordsParent'", LinearLayout.class);
    target.autoflow_hotsearch = Utils.findRequiredViewAsType(source, R.id.autoflow_hotsearch, "field 'autoflow_hotsearch'", AutoFlowLayout.class);
    target.autoflow_historysearch = Utils.findRequiredViewAsType(source, R.id.autoflow_historysearch, "field 'autoflow_historysearch'", AutoFlowLayout.class);
    target.ll_flow_parent = Utils.findRequiredViewAsType(source, R.id.ll_flow_parent, "field 'll_flow_parent'", LinearLayout.class);
    target.tv_hot_search = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tv_hot_search'", TextView.class);
    target.tv_hot_history = Utils.findRequiredViewAsType(source, R.id.tv_hot_history, "field 'tv_hot_history'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.info_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.infoRv = Utils.findRequiredViewAsType(source, R.id.info_rv, "field 'infoRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read and cleared first, so a second call throws instead of touching a released
    // activity, and this object no longer holds the activity.
    BanshiLightAppSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code that reads these activity fields gets null.
    target.tv_cancle = null;
    target.iv_delete = null;
    target.keywordEdit = null;
    target.proRelLayout = null;
    target.please_message = null;
    target.tv_nodata = null;
    target.hotWordsParent = null;
    target.historyWordsParent = null;
    target.autoflow_hotsearch = null;
    target.autoflow_historysearch = null;
    target.ll_flow_parent = null;
    target.tv_hot_search = null;
    target.tv_hot_history = null;
    target.refreshLayout = null;
    target.infoRv = null;
  }
}
