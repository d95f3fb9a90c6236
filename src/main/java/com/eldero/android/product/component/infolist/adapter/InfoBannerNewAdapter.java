package com.eldero.android.product.component.infolist.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.eldero.android.complat.loader.LoaderUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.config.BaseConfig;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The banner row at the top of an info list or a home page: one item, a Banner (2:1) paging the
 * pictures of the banner column's infos, with their titles. A tap reports the page's index.
 */
public class InfoBannerNewAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {
    private List<String> imageUrls = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private final LayoutHelper mLayoutHelper;
    private final boolean issaveflowopen;
    private OnBannerClickListener mListener;

    public interface OnBannerClickListener {
        void OnBannerClick(int position);
    }

    /**
     * @param type the banner column's commontype ("7", or "8" on home pages); both draw this banner
     */
    public InfoBannerNewAdapter(LayoutHelper layoutHelper, String type) {
        mLayoutHelper = layoutHelper;
        issaveflowopen = SPUtils.init().getBoolean("issetting_saveflowopen", false);
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /** titles line up with imageUrls; the lists are kept by reference. */
    public void notifyRefresh(List<String> imageUrls, List<String> titles) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Banner banner = new Banner(parent.getContext());
        banner.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 2));
        banner.setBannerStyle(1);
        banner.setBannerAnimation(Transformer.Default);
        banner.isAutoPlay(true);
        banner.setDelayTime(BaseConfig.BANNER_INTERVAL);
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // In save-flow mode no picture is fetched: each page shows the placeholder.
                if (issaveflowopen) {
                    imageView.setImageResource(R.drawable.general_default_imagebg2_1);
                } else {
                    new LoaderUtils.Builder().into(imageView).load((String) path).centerCrop()
                            .placeholder(R.drawable.general_default_imagebg2_1).error(R.drawable.general_default_imagebg2_1).show();
                }
            }
        });
        banner.setOnBannerListener(position -> {
            if (mListener != null) {
                mListener.OnBannerClick(position);
            }
        });
        return new RecyclerView.ViewHolder(banner) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Banner banner = (Banner) holder.itemView;
        banner.setImages(imageUrls);
        banner.setBannerTitles(titles);
        banner.start();
    }
}
