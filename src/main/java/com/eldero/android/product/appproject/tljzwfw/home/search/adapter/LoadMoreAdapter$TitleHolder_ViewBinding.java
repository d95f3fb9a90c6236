/*
 * Finds the load-more TextView in its item view and stores it in LoadMoreAdapter's holder.
 * unbind() nulls it and throws if the binding was already cleared. The lookup throws when the
 * binding is built if tv_loadmore is missing or is not a TextView.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LoadMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
  private LoadMoreAdapter.TitleHolder target;

  @UiThread
  public LoadMoreAdapter$TitleHolder_ViewBinding(LoadMoreAdapter.TitleHolder target, View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_loadmore, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoadMoreAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
