/*
 * Butter Knife binding for TljMineFragment. The constructor looks up each bound id in the inflated
 * view, casts it to the field's declared type and assigns it to the fragment. unbind sets those
 * fields back to null so the fragment no longer holds the views. findRequiredViewAsType throws if
 * an id is missing or has the wrong type, so the layout and the field types must match.
 */
package com.eldero.android.product.appproject.tljzwfw.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;

public class TljMineFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; null marks bindings that are already cleared.
     */
    private TljMineFragment target;

    @UiThread
    public TljMineFragment_ViewBinding(TljMineFragment target, View source) {
        this.target = target;

        // The quoted field name only appears in the exception message when the lookup fails.
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", RelativeLayout.class);
        target.avatarImg = Utils.findRequiredViewAsType(source, R.id.mine_user_avatar, "field 'avatarImg'", ImageView.class);
        target.avatarLinear = Utils.findRequiredViewAsType(source, R.id.user_avatar_linear, "field 'avatarLinear'", RelativeLayout.class);
        target.messageRl = Utils.findRequiredViewAsType(source, R.id.mine_message_tv, "field 'messageRl'", TextView.class);
        target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
        target.settingRl = Utils.findRequiredViewAsType(source, R.id.mine_setting_tv, "field 'settingRl'", TextView.class);
        target.iv_top_banner = Utils.findRequiredViewAsType(source, R.id.iv_top_banner, "field 'iv_top_banner'", ImageView.class);
        target.mine_userInfo_tv = Utils.findRequiredViewAsType(source, R.id.mine_userInfo_tv, "field 'mine_userInfo_tv'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        target.ll_mine_handling = Utils.findRequiredViewAsType(source, R.id.ll_mine_handling, "field 'll_mine_handling'", LinearLayout.class);
        target.ll_mine_licence = Utils.findRequiredViewAsType(source, R.id.ll_mine_licence, "field 'll_mine_licence'", LinearLayout.class);
        target.ll_mine_advisory = Utils.findRequiredViewAsType(source, R.id.ll_mine_advisory, "field 'll_mine_advisory'", LinearLayout.class);
        target.ll_mine_suggestion = Utils.findRequiredViewAsType(source, R.id.ll_mine_suggestion, "field 'll_mine_suggestion'", LinearLayout.class);
        target.ll_mine_collection = Utils.findRequiredViewAsType(source, R.id.ll_mine_collection, "field 'll_mine_collection'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TljMineFragment target = this.target;
        // Calling unbind a second time fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so an unbind that fails partway can still
        // not be run again.
        this.target = null;

        target.rl_top = null;
        target.avatarImg = null;
        target.avatarLinear = null;
        target.messageRl = null;
        target.iv_setting = null;
        target.settingRl = null;
        target.iv_top_banner = null;
        target.mine_userInfo_tv = null;
        target.tv_user = null;

        target.ll_mine_handling = null;
        target.ll_mine_licence = null;
        target.ll_mine_advisory = null;
        target.ll_mine_suggestion = null;
        target.ll_mine_collection = null;
    }
}
