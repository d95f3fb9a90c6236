/*
 * Binds and releases the five view fields of a MineUserAdapter.UserHolder. The constructor finds
 * each view by id under the given root view and assigns it to the holder. unbind sets the same
 * fields back to null, so the holder no longer refers to those views.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class MineUserAdapter$UserHolder_ViewBinding implements Unbinder {
  private MineUserAdapter.UserHolder target;

  /**
   * Each lookup throws an exception that names the field if the id is missing under source or the
   * view has a different type. After construction, every bound field therefore refers to a real
   * view.
   */
  @UiThread
  public MineUserAdapter$UserHolder_ViewBinding(MineUserAdapter.UserHolder target, View source) {
    this.target = target;

    target.userRl = Utils.findRequiredViewAsType(source, R.id.item_user_rl, "field 'userRl'", RelativeLayout.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.item_avatar_iv, "field 'avatarIv'", ImageView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.item_login_tv, "field 'loginTv'", JmRoundTextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.item_name_tv, "field 'nameTv'", TextView.class);
    target.settingIv = Utils.findRequiredViewAsType(source, R.id.item_setting_iv, "field 'settingIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUserAdapter.UserHolder target = this.target;
    // unbind can run only once, because the first call clears target. A second call throws instead
    // of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userRl = null;
    target.avatarIv = null;
    target.loginTv = null;
    target.nameTv = null;
    target.settingIv = null;
  }
}
