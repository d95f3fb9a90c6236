/*
 * Fills the licence list row holder's four view fields, the row container plus the type, number
 * and name texts, from the row view. unbind nulls them and throws on a second call.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class LincenceListItemAdapter$BanshiItemHolder_ViewBinding implements Unbinder {
  private LincenceListItemAdapter.BanshiItemHolder target;

  @UiThread
  public LincenceListItemAdapter$BanshiItemHolder_ViewBinding(LincenceListItemAdapter.BanshiItemHolder target, View source) {
    this.target = target;

    // The 'root' field is found under the id rl_item; each lookup throws naming its field when the
    // id is missing or of another class.
    target.root = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'root'", RelativeLayout.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LincenceListItemAdapter.BanshiItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tv_type = null;
    target.tv_num = null;
    target.tv_name = null;
  }
}
