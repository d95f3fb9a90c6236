/*
 * Binds MineCardActivity's top bar and list fields to views in its layout, and sets them back to
 * null on unbind.
 */
package com.eldero.android.product.component.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.widget.SingleLayoutListView;

public class MineCardActivity_ViewBinding implements Unbinder {
  private MineCardActivity target;

  @UiThread
  public MineCardActivity_ViewBinding(MineCardActivity target) {
    // With no view given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineCardActivity_ViewBinding(MineCardActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing view, or one of another type, makes
    // findRequiredViewAsType throw, with the field name in the message.
    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'", JmTopBar.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.infolist, "field 'mListView'", SingleLayoutListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCardActivity target = this.target;
    // A second unbind throws, because the first one nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopToolBar = null;
    target.mListView = null;
  }
}
