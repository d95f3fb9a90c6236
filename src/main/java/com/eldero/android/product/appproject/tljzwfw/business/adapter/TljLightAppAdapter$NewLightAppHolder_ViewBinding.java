/*
 * Looks up the holder's text view and divider view by id in the item view and assigns them to its
 * fields, failing if either is missing or has the wrong type. unbind clears both fields.
 */
package com.eldero.android.product.appproject.tljzwfw.business.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljLightAppAdapter$NewLightAppHolder_ViewBinding implements Unbinder {
  private TljLightAppAdapter.NewLightAppHolder target;

  public TljLightAppAdapter$NewLightAppHolder_ViewBinding(
      TljLightAppAdapter.NewLightAppHolder target, View source) {
    this.target = target;

    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.bussiness_view, "field 'viewLine'");
  }

  @Override
  public void unbind() {
    TljLightAppAdapter.NewLightAppHolder target = this.target;
    // Calling unbind twice throws here, because the first call already dropped the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
    target.viewLine = null;
  }
}
