/*
 * Implements ButterKnife's Unbinder for SettingActivity. The constructor looks up each bound id
 * under a root view and assigns the view to its field. unbind sets those fields to null so the
 * views can be released. The one-argument constructor uses the window's decor view as the root.
 * Every lookup is required, so a missing id or a wrong view type fails at bind time with the field
 * name in the message.
 */
package com.eldero.android.product.appproject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread public SettingActivity_ViewBinding(SettingActivity target) {
    // The whole window content is searched, so the ids may sit anywhere in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.mTopToolBar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'mTopToolBar'"
        , JmTopBar.class);
    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'",
        ImageView.class);
    target.saveflow_bg =
        Utils.findRequiredViewAsType(source, R.id.saveflow_chooseimg, "field 'saveflow_bg'",
            ImageView.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.logoutTv =
        Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    // logoutLine is used only as a plain View, so the lookup does no type check.
    target.logoutLine = Utils.findRequiredView(source, R.id.logout_line, "field 'logoutLine'");
  }

  @Override @CallSuper public void unbind() {
    SettingActivity target = this.target;
    // unbind works once; a second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then clears each field the constructor set, in
    // the same order.
    this.target = null;

    target.mTopToolBar = null;
    target.push_bg = null;
    target.saveflow_bg = null;
    target.xiao = null;
    target.zhong = null;
    target.da = null;
    target.logoutTv = null;
    target.logoutLine = null;
  }
}
