/*
 * Binds ColumnLevelFragment's levelRv from the root view by id and sets it back to null on unbind.
 * The lookup fails at construction when the view is absent or not a RecyclerView, and unbind can
 * run only once before it throws IllegalStateException.
 */
package com.eldero.android.product.component.column.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class ColumnLevelFragment_ViewBinding implements Unbinder {
  private ColumnLevelFragment target;

  @UiThread
  public ColumnLevelFragment_ViewBinding(ColumnLevelFragment target, View source) {
    this.target = target;

    target.levelRv = Utils.findRequiredViewAsType(source, R.id.column_level_rv, "field 'levelRv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColumnLevelFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelRv = null;
  }
}
