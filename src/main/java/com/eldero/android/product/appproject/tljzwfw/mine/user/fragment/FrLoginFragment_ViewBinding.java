/*
 * Binds FrLoginFragment's seven widget fields to views found under a given root and nulls them
 * again on unbind, so the fragment drops its view references.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class FrLoginFragment_ViewBinding implements Unbinder {
  private FrLoginFragment target;

  @UiThread
  public FrLoginFragment_ViewBinding(FrLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing from source or the view has another
    // class, so a layout that lacks any of these ids fails at bind time rather than later.
    target.register_tv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'register_tv'", TextView.class);
    target.findpwd_tv = Utils.findRequiredViewAsType(source, R.id.findpwd_tv, "field 'findpwd_tv'", TextView.class);
    target.password_et = Utils.findRequiredViewAsType(source, R.id.password_et, "field 'password_et'", EditText.class);
    target.tgbtn_pwd_view = Utils.findRequiredViewAsType(source, R.id.tgbtn_pwd_view, "field 'tgbtn_pwd_view'", ToggleButton.class);
    target.loginname_et = Utils.findRequiredViewAsType(source, R.id.loginname_et, "field 'loginname_et'", EditText.class);
    target.login_progressbar = Utils.findRequiredViewAsType(source, R.id.login_progressbar, "field 'login_progressbar'", RelativeLayout.class);
    target.login_button = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'login_button'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FrLoginFragment target = this.target;
    // Clearing target before the fields are nulled makes a repeated unbind throw instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the methods in FrLoginFragment that null-check login_progressbar skip their view
    // updates.
    target.register_tv = null;
    target.findpwd_tv = null;
    target.password_et = null;
    target.tgbtn_pwd_view = null;
    target.loginname_et = null;
    target.login_progressbar = null;
    target.login_button = null;
  }
}
