/*
 * Shows evaluation records as rows inside one section of a vlayout DelegateAdapter. setItems swaps
 * in a whole list and triggers a redraw, and getItemCount reports that list's size.
 * onCreateViewHolder inflates the single row layout, and onBindViewHolder fills it through
 * EvaluateHolder.bind. The LayoutHelper given to the constructor is returned unchanged when the
 * DelegateAdapter asks for this section's layout.
 */
package com.eldero.android.product.appproject.tljzwfw.mine.evaluate.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.mine.evaluate.mvp.EvaluateItem;

import java.util.List;

public class MineEvaluateItemAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private LayoutHelper layoutHelper;
    private List<EvaluateItem> items;

    public MineEvaluateItemAdapter(LayoutHelper layoutHelper) {
        this.layoutHelper = layoutHelper;
    }

    @Override
    public int getItemCount() {
        // A list that is null or not yet set counts as zero rows, so the adapter can be attached
        // before setItems is called.
        if (null == items || items.size() <= 0) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_evaluate_item, parent, false);

        return new EvaluateHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EvaluateHolder) {
            // getItemCount matches items.size(), so position indexes a row that exists whenever
            // this branch runs.
            if (null != items && items.size() > 0) {
                ((EvaluateHolder) holder).bind(items.get(position), position);
            }
        }
    }

    public void setItems(List<EvaluateItem> items) {
        // The list is stored as given, not copied. Later changes the caller makes to it show up
        // only after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are set before bind is
     * first called.
     */
    class EvaluateHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_evaluate_title)
        TextView title;
        @BindView(R.id.tv_evaluate_stutas)
        TextView stutas;
        @BindView(R.id.tv_evaluate_time)
        TextView time;
        @BindView(R.id.rl_evaluate)
        LinearLayout rl_evaluate;


        public EvaluateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(EvaluateItem item, int position) {
            title.setText(item.getTitle());
            // Status codes "1" to "5" map to ratings running from very satisfied down to very
            // dissatisfied. Any other value, null included, leaves the text empty, because the
            // literal is on the left of equals.
            if ("1".equals(item.getStatus())) {
                stutas.setText("整体评价: 非常满意");
            } else if ("2".equals(item.getStatus())) {
                stutas.setText("整体评价: 满意");
            } else if ("3".equals(item.getStatus())) {
                stutas.setText("整体评价: 基本满意");
            } else if ("4".equals(item.getStatus())) {
                stutas.setText("整体评价: 不满意");
            } else if ("5".equals(item.getStatus())) {
                stutas.setText("整体评价: 非常不满意");
            } else {
                stutas.setText("");
            }
            // getTime must hold a decimal long. Null or non-numeric text makes Long.parseLong
            // throw NumberFormatException while the row is being bound.
            String time1 = TimeUtils.formatDate2(Long.parseLong(item.getTime()));
            time.setText("评价时间: "+time1);

        }
    }

}
