/*
 * Binds the login activity's four views by id and clears them again on unbind. Each lookup throws
 * if the view is missing or has another type, and the message names the field.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljMineLoginActivity_ViewBinding implements Unbinder {
  private TljMineLoginActivity target;

  /**
   * Uses the window's decor view as the root in which the ids are searched.
   */
  @UiThread
  public TljMineLoginActivity_ViewBinding(TljMineLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TljMineLoginActivity_ViewBinding(TljMineLoginActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  /**
   * Can run once per binding. A second call throws, because the first call set target to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    TljMineLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tv_title = null;
    target.rl_back = null;
  }
}
