/*
 * Supplies one vlayout section that shows a single row holding a ViewFlipper with one child per
 * InfoBean, each with a title and a publish time. getItemCount gates the row on whether the list
 * has entries, and onBindViewHolder hands the whole list to MessageHolder.setData. setData
 * rebuilds the flipper's children on every bind. Clicking the flipper or the tv_togo text reports
 * the bean currently on screen to the listener given through setOnClickListener. That listener is
 * read at click time, so it can be set before or after binding.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.JLog;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.List;

/**
 * 信息动态轮播适配器
 */
public class InfoNewsDongTaiAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<InfoBean> infoBeans;
    private MyView.OnItemClickListener mListener;

    public interface OnClickListener {
        void onClick();
    }

    protected LayoutHelper mLayoutHelper;

    /**
     * The list is kept by reference, so later changes to it show up on the next bind without
     * calling this constructor again.
     */
    public InfoNewsDongTaiAdapter(LayoutHelper layoutHelper, List<InfoBean> beans) {
        this.infoBeans = beans;
        this.mLayoutHelper = layoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tlj_shouye_xxdt_item, parent, false);
        return new MessageHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MessageHolder) {
            // An empty or null list skips setData, which leaves whatever the flipper already
            // holds.
            if (infoBeans != null && infoBeans.size() > 0) {
                ((MessageHolder) holder).setData(infoBeans, position);
            }
        }
    }

    public void setOnClickListener(MyView.OnItemClickListener listener){
        mListener = listener;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        // The section is one row no matter how many beans there are. For example, five beans give
        // a count of 1, and that row's flipper holds five children.
        if (infoBeans==null|| infoBeans.size()<=0){
            return 0;
        }else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, which matches the single holder class built in
        // onCreateViewHolder.
        return  1;
    }

    class MessageHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_goto)
        TextView tv_togo;
        @BindView(R.id.rl_wrapper)
        RelativeLayout rl_wrapper;
        @BindView(R.id.vf_parent)
        ViewFlipper viewFlipper;
        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(final List<InfoBean> infoBeans, int position) {
            // Clearing first stops a rebind from appending to the old children. Binding three
            // beans twice gives three children, not six.
            viewFlipper.removeAllViews();
            for (int i = 0; i < infoBeans.size(); i++) {
                // Each child is inflated with no parent, because the flipper adopts it in addView
                // below.
                View view = LayoutInflater.from(itemView.getContext()).inflate(R.layout.tlj_message_dongtai_item,null);
                TextView tv_title = view.findViewById(R.id.tv_title);
                TextView tv_date = view.findViewById(R.id.tv_date);
                tv_title.setText(infoBeans.get(i).getInfotitle());
                String timeStr = infoBeans.get(i).getTime();
                // A null or empty time is shown as it is. Any other value must parse as a long, or
                // Long.parseLong throws NumberFormatException.
                if (timeStr!=null&&!TextUtils.isEmpty(timeStr)){
                    timeStr = "发布时间：" + TimeUtils.formatDate2(Long.parseLong(timeStr));
                }
                tv_date.setText(timeStr);
                viewFlipper.addView(view);
                // These listeners are reset on every loop pass, and the last pass wins. The click
                // behaviour depends only on the displayed index at click time, not on the loop
                // variable.
                viewFlipper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Children are added in list order, so displayed child i is
                        // infoBeans.get(i), and the index can be used directly in the list.
                        int curIndex = viewFlipper.getDisplayedChild();
                        if (mListener != null){
                            mListener.onItemClick(infoBeans.get(curIndex), curIndex);
                        }
                        JLog.i("zhh","curIndex===" + curIndex);
                    }
                });
                tv_togo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int curIndex = viewFlipper.getDisplayedChild();
                        if (mListener != null){
                            mListener.onItemClick(infoBeans.get(curIndex), curIndex);
                        }
                    }
                });
            }
        }

    }
}
