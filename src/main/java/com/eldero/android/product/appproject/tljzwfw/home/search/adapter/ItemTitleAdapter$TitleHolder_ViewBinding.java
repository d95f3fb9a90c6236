/*
 * Finds the title TextView in a header item view and stores it in ItemTitleAdapter's holder.
 * unbind() nulls it and throws if the binding was already cleared. A missing tv_title id, or a
 * view there that is not a TextView, throws when the binding is built.
 */
package com.eldero.android.product.appproject.tljzwfw.home.search.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ItemTitleAdapter$TitleHolder_ViewBinding implements Unbinder {
  private ItemTitleAdapter.TitleHolder target;

  @UiThread
  public ItemTitleAdapter$TitleHolder_ViewBinding(ItemTitleAdapter.TitleHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemTitleAdapter.TitleHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
