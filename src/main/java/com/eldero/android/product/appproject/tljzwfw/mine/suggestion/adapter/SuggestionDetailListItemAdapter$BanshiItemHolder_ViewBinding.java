/*
 * Finds the six views of a SuggestionDetailListItemAdapter row holder in its item view and assigns
 * them to the holder's fields; unbind nulls them again. Each id must exist in the row layout with
 * the stated widget type, or the lookup fails and the message names the field.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.suggestion.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class SuggestionDetailListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private SuggestionDetailListItemAdapter.BanshiItemHolder target;

  @UiThread
  public SuggestionDetailListItemAdapter$BanshiItemHolder_ViewBinding(
          SuggestionDetailListItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionDetailListItemAdapter.BanshiItemHolder target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // touching a released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_content = null;
    target.tv_date = null;
    target.tv_type = null;
    target.tv_title = null;
    target.tv_reply = null;
  }
}
