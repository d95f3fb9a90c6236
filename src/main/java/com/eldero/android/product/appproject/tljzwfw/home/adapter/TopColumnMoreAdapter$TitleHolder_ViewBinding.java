/*
 * Binds a TitleHolder's underline image, title text and "more" container by id in the source view,
 * and nulls those fields again on unbind. Unbind may be called only once per binding.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TopColumnMoreAdapter$TitleHolder_ViewBinding implements Unbinder {
  private TopColumnMoreAdapter.TitleHolder target;

  @UiThread
  public TopColumnMoreAdapter$TitleHolder_ViewBinding(TopColumnMoreAdapter.TitleHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of the wrong class fails here instead of
    // producing a null field later.
    target.iv_underline = Utils.findRequiredViewAsType(source, R.id.iv_top_column, "field 'iv_underline'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_top_column_title, "field 'titleTv'", TextView.class);
    target.cl_more = Utils.findRequiredViewAsType(source, R.id.cl_more, "field 'cl_more'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopColumnMoreAdapter.TitleHolder target = this.target;
    // A repeated unbind throws, because target was cleared to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_underline = null;
    target.titleTv = null;
    target.cl_more = null;
  }
}
