/*
 * Binds a list of InfoBean to two-column grid cells. notifyRefresh adopts the caller's list
 * itself, notifyMore appends into that list, and getInfos returns it, so the adapter and its
 * caller share one list. The save-flow preference is read once at construction; while it is on,
 * cells show the 3:2 placeholder and no picture is fetched. A tap reports the bound bean and its
 * position.
 */
package com.eldero.android.product.component.infolist.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.infolist.InfoBean;
import com.eldero.android.product.component.zhh.MyView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-column picture grid of an info list (commontype "5"): each cell is the item's first picture
 * (3:2) with its title under it.
 */
public class InfoListGridAdapter extends DelegateAdapter.Adapter<InfoListGridAdapter.GridHolder> {
    private List<InfoBean> mInfos = new ArrayList<>();
    private final LayoutHelper mLayoutHelper;
    /**
     * Read once in the constructor; a later change to the setting reaches only adapters built
     * afterwards.
     */
    private final boolean issaveflowopen;
    /**
     * Null until set; taps are then ignored.
     */
    private MyView.OnItemClickListener mOnItemClickListener;

    public InfoListGridAdapter(LayoutHelper layoutHelper) {
        mLayoutHelper = layoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public void setOnItemClickListener(MyView.OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Keeps the caller's list, so notifyMore appends into it. */
    public void notifyRefresh(List<InfoBean> infos) {
        mInfos = infos;
        notifyDataSetChanged();
    }

    public void notifyMore(List<InfoBean> infos) {
        // Appends into the list last given to notifyRefresh, so the caller's list grows too; the
        // whole grid is rebound, not just the new range.
        mInfos.addAll(infos);
        notifyDataSetChanged();
    }

    public List<InfoBean> getInfos() {
        return mInfos;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return mInfos.size();
    }

    @NonNull
    @Override
    public GridHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.infolist_staggered_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GridHolder holder, int position) {
        InfoBean info = mInfos.get(position);
        holder.titleTv.setText(info.getInfotitle());
        // Two columns between 12dp margins and a 10dp gap; pictures are 3:2.
        holder.imageView.getLayoutParams().height = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(34)) / 3;
        // A null picture list becomes an empty url, and "a.jpg,b.jpg" gives "a.jpg".
        String imageurl = info.getImageurl() == null ? "" : info.getImageurl().split(",")[0];
        if (issaveflowopen) {
            holder.imageView.setImageResource(R.drawable.general_default_imagebg3_2);
        } else {
            new LoaderUtils.Builder().into(holder.imageView).load(imageurl).centerCrop()
                    .placeholder(R.drawable.general_default_imagebg3_2).error(R.drawable.general_default_imagebg3_2).show();
        }
        // The listener is replaced on every bind and reports the position captured at that bind.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(info, position);
            }
        });
    }

    /**
     * Finds the picture and title views once per holder, so each bind only sets their content.
     */
    static class GridHolder extends RecyclerView.ViewHolder {
        final ImageView imageView;
        final TextView titleTv;

        GridHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.news_pic);
            titleTv = itemView.findViewById(R.id.news_title);
        }
    }
}
