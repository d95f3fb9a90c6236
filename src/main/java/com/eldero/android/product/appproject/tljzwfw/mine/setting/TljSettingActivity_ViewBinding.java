/*
 * Connects each view field of TljSettingActivity to its view in the layout, and clears them again.
 * The two-argument constructor looks up every id in the given root view through
 * findRequiredViewAsType or findRequiredView, which fail when a view is missing or has the wrong
 * type. The one-argument form searches the activity's window decor view. unbind nulls every field
 * and the stored target, so calling it a second time throws.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljSettingActivity_ViewBinding implements Unbinder {
  private TljSettingActivity target;

  @UiThread
  public TljSettingActivity_ViewBinding(TljSettingActivity target) {
    // The decor view contains the content view, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TljSettingActivity_ViewBinding(TljSettingActivity target, View source) {
    this.target = target;

    target.push_bg = Utils.findRequiredViewAsType(source, R.id.push_chooseimg, "field 'push_bg'", ImageView.class);
    target.saveflow_bg = Utils.findRequiredViewAsType(source, R.id.saveflow_chooseimg, "field 'saveflow_bg'", ImageView.class);
    target.xiao = Utils.findRequiredViewAsType(source, R.id.xiao, "field 'xiao'", TextView.class);
    target.zhong = Utils.findRequiredViewAsType(source, R.id.zhong, "field 'zhong'", TextView.class);
    target.da = Utils.findRequiredViewAsType(source, R.id.da, "field 'da'", TextView.class);
    target.logoutTv = Utils.findRequiredViewAsType(source, R.id.logout_tv, "field 'logoutTv'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_clearcache = Utils.findRequiredViewAsType(source, R.id.rl_clearcache, "field 'rl_clearcache'", RelativeLayout.class);
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.rl_version_update = Utils.findRequiredViewAsType(source, R.id.rl_version_update, "field 'rl_version_update'", RelativeLayout.class);
    target.rl_aboutus = Utils.findRequiredViewAsType(source, R.id.rl_aboutus, "field 'rl_aboutus'", RelativeLayout.class);
    target.rl_updatepwd = Utils.findRequiredViewAsType(source, R.id.rl_updatepwd, "field 'rl_updatepwd'", RelativeLayout.class);
    // Bound as a plain View with no type check, since the activity only changes its visibility.
    target.line_seven = Utils.findRequiredView(source, R.id.line_seven, "field 'line_seven'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TljSettingActivity target = this.target;
    // Clearing target first lets a repeated unbind fail at once instead of silently nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.push_bg = null;
    target.saveflow_bg = null;
    target.xiao = null;
    target.zhong = null;
    target.da = null;
    target.logoutTv = null;
    target.rl_back = null;
    target.tv_title = null;
    target.rl_clearcache = null;
    target.tv_cache = null;
    target.rl_version_update = null;
    target.rl_aboutus = null;
    target.rl_updatepwd = null;
    target.line_seven = null;
  }
}
