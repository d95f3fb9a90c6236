/*
 * Supplies a one-row header for a list built from several sections. The row shows the user's
 * avatar and either the user's name or a login prompt. refresh stores the name and the avatar URL
 * and triggers a rebind. onBindViewHolder passes both to the holder, and the holder routes taps on
 * the row, the avatar and the settings icon to the registered OnClickListener. Each tap reads the
 * listener when it fires, so the listener can be set or replaced at any time.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.widget.roundwidget.JmRoundTextView;
import com.eldero.android.product.R;

public class MineUserAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    private String userName = "";
    private String headUrl = "";

    /**
     * Replaces both values and redraws the whole adapter. Because there is only one item, this
     * simply rebinds the header row.
     */
    public void refresh(String uname, String headUrl){
        this.userName = uname;
        this.headUrl = headUrl;
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onModifyAvatar();
        void onLogin();
        void onSetting();
    }

    /**
     * Read only when a tap fires, not at bind time. It may be null until setOnClickListener is
     * called, and taps do nothing while it is null.
     */
    private OnClickListener mListener;

    public void setOnClickListener(OnClickListener l) {
        mListener = l;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mine_user_item, viewGroup, false);
        return new UserHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((UserHolder)viewHolder).setData(userName,headUrl);
    }

    /**
     * Matches getItemCount returning 1: this helper lays out exactly one item as its own block
     * inside the containing layout.
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    class UserHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_user_rl)
        RelativeLayout userRl;
        @BindView(R.id.item_avatar_iv)
        ImageView avatarIv;
        @BindView(R.id.item_login_tv)
        JmRoundTextView loginTv;
        @BindView(R.id.item_name_tv)
        TextView nameTv;
        @BindView(R.id.item_setting_iv)
        ImageView settingIv;

        public UserHolder(View v) {
            super(v);
            ButterKnife.bind(this,v);
        }
        /**
         * Exactly one of the two text views is visible. An empty name shows the login view and
         * hides the name. Any other name is written into nameTv and the login view is hidden.
         */
        public void setData(String userName, String headUrl){
            if (StringUtils.isEmpty(userName)){
                loginTv.setVisibility(View.VISIBLE);
                nameTv.setVisibility(View.GONE);
            }else {
                loginTv.setVisibility(View.GONE);
                nameTv.setVisibility(View.VISIBLE);
                nameTv.setText(userName);
            }
            // Loads the avatar as a circle. The same default drawable is shown while loading and
            // when loading fails, so an empty or broken URL still shows an avatar.
            new LoaderUtils.Builder().into(avatarIv).load(headUrl)
                    .isCircle(true)
                    .placeholder(R.drawable.mine_user_avatar)
                    .error(R.drawable.mine_user_avatar)
                    .show();
            // Listeners are set again on every bind, and each set replaces the previous one, so
            // they do not accumulate. A tap on the row calls onLogin, on the avatar
            // onModifyAvatar, and on the settings icon onSetting.
            userRl.setOnClickListener(view -> {
                if (null != mListener) {
                    mListener.onLogin();
                }
            });
            avatarIv.setOnClickListener(view -> {
                if (null != mListener) {
                    mListener.onModifyAvatar();
                }
            });
            settingIv.setOnClickListener(view -> {
                if (null != mListener) {
                    mListener.onSetting();
                }
            });
        }
    }
}
