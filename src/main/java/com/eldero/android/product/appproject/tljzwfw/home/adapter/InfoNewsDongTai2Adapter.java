/*
 * Shows at most one news entry as a vlayout block. With a non-empty list it reports one item and
 * binds the first InfoBean's title and formatted publish time; with a null or empty list it
 * reports none. A tap on the entry's wrapper calls the registered OnClickListener, which receives
 * no data about the entry.
 */
package com.eldero.android.product.appproject.tljzwfw.home.adapter;

import android.graphics.Typeface;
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
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

public class InfoNewsDongTai2Adapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied, so the count and the bound entry follow whatever the owner's
     * list holds at bind time.
     */
    private List<InfoBean> infoBeans;
    private OnClickListener mListener;
    protected LayoutHelper mLayoutHelper;

    public InfoNewsDongTai2Adapter(LayoutHelper mLayoutHelper, List<InfoBean> infoBeans){
        this.infoBeans=infoBeans;
        this.mLayoutHelper=mLayoutHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tlj_shouye_xxdt_item2, viewGroup, false);
        return new MessageHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof MessageHolder && infoBeans!=null && infoBeans.size() > 0) {
            ((MessageHolder) viewHolder).setData(infoBeans.get(i));
        }
    }

    @Override
    public int getItemCount() {
        // Caps the count at 1, so with 5 beans only index 0 is ever bound.
        return null != infoBeans && infoBeans.size() > 0 ? 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
    
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    class MessageHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_maintitle)
        TextView tv_maintitle;

        @BindView(R.id.tv_public_time)
        TextView tv_public_time;

        @BindView(R.id.tv_goto)
        TextView tv_goto;

        @BindView(R.id.rl_wrapper)
        RelativeLayout rl_wrapper;

        public MessageHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setData(InfoBean bean) {
            tv_maintitle.setText(bean.getInfotitle());
            tv_maintitle.setTypeface(Typeface.DEFAULT_BOLD);
            String time = bean.getTime();
            // Only a non-empty time is parsed as a long and prefixed. A non-numeric value throws
            // NumberFormatException, and a null or empty value is set as is.
            if (time != null && !TextUtils.isEmpty(time)) {
                time = "发布时间：" + TimeUtils.formatDate2(Long.parseLong(time));
            }
            tv_public_time.setText(time);
            rl_wrapper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before a listener is set are ignored.
                    if(mListener!=null){
                        mListener.onClick();
                    }

                }
            });

        }
    }

    public void setOnClickListener(OnClickListener listener){
        mListener=listener;
    }

    public interface OnClickListener{
        void onClick();
    }


}
