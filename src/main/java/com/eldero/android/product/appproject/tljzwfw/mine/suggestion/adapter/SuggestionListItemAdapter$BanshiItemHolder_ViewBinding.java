/*
 * Finds the four views of a SuggestionListItemAdapter row holder in its item view and releases
 * them on unbind. The tv_title field is bound to the R.id.tv_name view, so the field name and the
 * layout id differ.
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

public class SuggestionListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private SuggestionListItemAdapter.BanshiItemHolder target;

  @UiThread
  public SuggestionListItemAdapter$BanshiItemHolder_ViewBinding(
      SuggestionListItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionListItemAdapter.BanshiItemHolder target = this.target;
    // Nulling target before the fields are cleared makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_title = null;
    target.tv_date = null;
    target.tv_state = null;
  }
}
