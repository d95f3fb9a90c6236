/*
 * Two pieces of state decide the labels: showCount and counts. Each is changed through its own
 * refreshCount overload, which then rebinds the row. onBindViewHolder combines them for each of
 * the three entries by index. Clicks are wired once per created view and call the listener method
 * matching the entry.
 */
package com.eldero.android.product.component.mine.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;

/**
 * One row with the provident fund, social security and income tax entries. While a user is
 * logged in each entry shows its count under its name.
 */
public class MineProvidentAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * NAMES, IDS and counts are parallel by index: 0 provident fund, 1 social security, 2 tax, the
     * same order as the listener methods.
     */
    private static final String[] NAMES = {"公积金", "社保", "个税"};
    private static final int[] IDS = {R.id.item_provident_tv, R.id.item_social_security_tv, R.id.item_tax_tv};
    /**
     * Starts empty, so only names show until counts arrive, even when showCount is true.
     */
    private String[] counts = {"", "", ""};
    private boolean showCount;
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /** Shows the counts (logged in) or only the names. */
    public void refreshCount(boolean showCount) {
        this.showCount = showCount;
        notifyDataSetChanged();
    }

    public void refreshCount(String provident, String socialSecurity, String tax) {
        // Replaces all three counts at once, in the order provident, social security, tax.
        counts = new String[]{provident, socialSecurity, tax};
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_provident_item, parent, false);
        // The listener is read at click time, so one set later still takes effect.
        view.findViewById(R.id.item_provident_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onProvident();
            }
        });
        view.findViewById(R.id.item_social_security_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onSocialSecurity();
            }
        });
        view.findViewById(R.id.item_tax_tv).setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onTax();
            }
        });
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        for (int i = 0; i < IDS.length; i++) {
            TextView tv = holder.itemView.findViewById(IDS[i]);
            // With showCount true and counts[0] "3", the first entry reads "公积金\n3". When
            // showCount is false or that count is empty, it reads just "公积金".
            tv.setText(showCount && !StringUtils.isEmpty(counts[i]) ? NAMES[i] + "\n" + counts[i] : NAMES[i]);
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper layoutHelper = new SingleLayoutHelper();
        // The same 8dp top gap as the other "mine" rows.
        layoutHelper.setMarginTop(DensityUtils.dp2px(8));
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Always one row holding all three entries.
        return 1;
    }

    public interface OnItemClickListener {
        void onProvident();

        void onSocialSecurity();

        void onTax();
    }
}
