/*
 * Renders the user's licences as clickable rows in a vlayout DelegateAdapter, each showing the
 * certificate type, a masked certificate number and a display name for the current user. The list
 * arrives through notifyChange, and a null or empty list gives zero rows. Binding a row queries
 * the stored user from TljUserModel and picks its username, then mobile, then login name. A click
 * on a row passes the entity and its position to the listener set through setOnClickListener.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.licence.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.licence.mvp.LincenceEntity;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserBean;
import com.eldero.android.product.appproject.tljzwfw.mine.user.mvp.TljUserModel;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

public class LincenceListItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    protected LayoutHelper mLayoutHelper;
    private List<LincenceEntity> suggestionEntities;
    /**
     * Invoked without a null check from each row's click handler, so it must be set before any row
     * can be clicked.
     */
    private MyView.OnItemClickListener onItemClickListener;

    public LincenceListItemAdapter(LayoutHelper layoutHelper) {
        this.mLayoutHelper = layoutHelper;
    }

    /**
     * Keeps the caller's list reference and redraws all rows; null leaves zero rows.
     */
    public void notifyChange(List<LincenceEntity> suggestionEntities) {
        this.suggestionEntities=suggestionEntities;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_lincence_list_item, parent, false);
        return new BanshiItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BanshiItemHolder && suggestionEntities!=null && suggestionEntities.size()>0) {
            ((BanshiItemHolder)holder).setData(suggestionEntities.get(position),position);
        }
    }


    public void setOnClickListener(MyView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both count as zero rows, so onBindViewHolder never reads from an
        // absent list.
        if (suggestionEntities!=null && suggestionEntities.size()>0) {
            return suggestionEntities.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    class BanshiItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_type)
        TextView tv_type;
        @BindView(R.id.tv_num)
        TextView tv_num;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.rl_item)
        RelativeLayout root;

        public BanshiItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(LincenceEntity item, int position) {
            // The stored user is queried again for every row that is bound.
            TljUserModel tljUserModel = new TljUserModel();
            TljUserBean tljUserBean = tljUserModel.querytljUser();
            String certificateNumber = item.getCertificateNumber();
            // keep the first four characters and mask the rest
            if(certificateNumber.length()>4){
                // Example: "AB123456" (8 characters) keeps "AB12" and appends 4 asterisks, giving
                // "AB12****"; a number of 4 characters or fewer is shown unmasked.
                String substring = certificateNumber.substring(0, 4);
                for(int i=0;i<certificateNumber.length()-4;i++){
                    substring+="*";
                }
                certificateNumber=substring;
            }
            tv_num.setText(certificateNumber);
            // If no user is stored, or username, mobile and login name are all null or empty,
            // tv_name is not set and keeps any text left from a recycled row.
            if (tljUserBean!=null){
                String username = tljUserBean.getUsername();
                if (username!=null && !TextUtils.isEmpty(username)){
                    tv_name.setText(username);
                }else {
                    String mobile = tljUserBean.getMobile();
                    if(mobile!=null && !TextUtils.isEmpty(mobile)){
                        tv_name.setText(mobile);
                    }else {
                        if (tljUserBean.getLoginname()!=null && !TextUtils.isEmpty(tljUserBean.getLoginname())){
                            String loginname = tljUserBean.getLoginname();
                            tv_name.setText(loginname);
                        }
                    }
                }
            }
            tv_type.setText(item.getCertificateType());
            // The lambda captures this row's entity and position, so the listener receives the
            // values from the latest bind.
            root.setOnClickListener(v -> {
                onItemClickListener.onItemClick(item,position);
            });
        }
    }
}
