/*
 * Looks up the seven views that TljUserDeviceAuthActivity uses by resource id and stores each one
 * in the activity's own field, then clears those fields again on unbind. The one-argument
 * constructor searches the activity's window, while the two-argument one searches whatever root
 * view it is given. Each binding can be unbound only once.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljUserDeviceAuthActivity_ViewBinding implements Unbinder {
  private TljUserDeviceAuthActivity target;

  @UiThread
  public TljUserDeviceAuthActivity_ViewBinding(TljUserDeviceAuthActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TljUserDeviceAuthActivity_ViewBinding(TljUserDeviceAuthActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class.
    // The quoted text names the field in that error.
    target.tv_auth_msg_code = Utils.findRequiredViewAsType(source, R.id.tv_auth_msg_code, "field 'tv_auth_msg_code'", TextView.class);
    target.tv_auth_phone = Utils.findRequiredViewAsType(source, R.id.tv_auth_phone, "field 'tv_auth_phone'", TextView.class);
    target.et_auth_msg = Utils.findRequiredViewAsType(source, R.id.et_auth_msg, "field 'et_auth_msg'", EditText.class);
    target.auth_submit_button = Utils.findRequiredViewAsType(source, R.id.auth_submit_button, "field 'auth_submit_button'", Button.class);
    target.load_progressbar = Utils.findRequiredViewAsType(source, R.id.load_progressbar, "field 'load_progressbar'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TljUserDeviceAuthActivity target = this.target;
    // Reading target and then clearing it before the fields are nulled makes a second call fail
    // here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auth_msg_code = null;
    target.tv_auth_phone = null;
    target.et_auth_msg = null;
    target.auth_submit_button = null;
    target.load_progressbar = null;
    target.tv_title = null;
    target.rl_back = null;
  }
}
