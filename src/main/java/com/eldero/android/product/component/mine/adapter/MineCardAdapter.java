/*
 * vlayout delegate that contributes exactly one row: a carousel of MineCardEntity cards, a row of
 * dot indicators and a "more" control. notifyRefresh swaps in a new list and rebinds the row.
 * setData then rebuilds one indicator per card, gives the list to the banner with BannerViewHolder
 * as the page factory, starts auto-scrolling and highlights the dot of the selected page. Taps on
 * a card background or on the more control go to the OnBannerClickListener set through
 * setmListener. The card list and indicator list are adapter fields shared by the single
 * CardHolder and every BannerViewHolder.
 */
package com.eldero.android.product.component.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.complat.utils.DoubleClickUtils;
import com.eldero.android.complat.utils.ScreenUtils;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.component.mine.MineCardEntity;
import com.eldero.android.product.config.BaseConfig;
import com.eldero.android.product.widget.mzbanner.MZBannerView;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCardAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder>{

    /**
     * Replaced wholesale by notifyRefresh and kept by reference.
     */
    private List<MineCardEntity> cardList = new ArrayList<>();
    private OnBannerClickListener mListener;
    /**
     * One dot per card, in page order. setData rebuilds it, and the page listener reads it.
     */
    private ArrayList<ImageView> mIndicators = new ArrayList<>();
    public void setmListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    /**
     * The item count is always 1, so this rebinds the single CardHolder, which redraws the dots
     * and the pages from the new list.
     */
    public void notifyRefresh (List<MineCardEntity> list) {
        cardList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mine_card_item, parent, false);
        return new CardHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardHolder cardHolder = (CardHolder) holder;
        // The position is ignored because this adapter has only one item.
        cardHolder.setData();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out this adapter's single item as one block.
        return new SingleLayoutHelper();
    }


    @Override
    public int getItemCount() {
        // The row is always shown. With an empty list it has no pages and no dots.
        return 1;
    }

    class CardHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_card)
        MZBannerView banner;
        @BindView(R.id.card_indicator_container)
        LinearLayout indicatorLl;
        @BindView(R.id.more_arraw_iv)
        TextView more_arraw_iv;

        public CardHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            //计算banner的高度
            int card_width = (ScreenUtils.getScreenWidth() - DensityUtils.dp2px(45)) / 3;
            banner.getLayoutParams().height = card_width;
            // The banner's own indicator is hidden because the dots in indicatorLl replace it.
            banner.setIndicatorVisible(false);
            // 设置间隔时间
            banner.setDelayedTime(BaseConfig.BANNER_INTERVAL);
            // 设置页面间距
            banner.setViewMargin(0, DensityUtils.dp2px(30));
            // 更多按钮
            more_arraw_iv.setOnClickListener(v -> {
                // Taps that DoubleClickUtils flags as repeats are dropped. mListener is called
                // unchecked here, so it must be set before this control is tapped.
                if (DoubleClickUtils.isDoubleClick()) return;
                mListener.OnShowMore();
            });
        }

        public void setData() {
            // Old dots are cleared first so that their number matches cardList after a refresh.
            indicatorLl.removeAllViews();
            mIndicators.clear();
            for (int i = 0; i < cardList.size(); i++) {
                ImageView imageView = new ImageView(banner.getContext());
                imageView.setPadding(6, 0, 6, 0);
                // The first dot starts selected, matching the banner's first page.
                if (i == 0) {
                    imageView.setImageResource(R.drawable.mine_card_indicator_selected);
                } else {
                    imageView.setImageResource(R.drawable.mine_card_indicator_normal);
                }
                mIndicators.add(imageView);
                indicatorLl.addView(imageView);
            }
            // The factory builds a fresh BannerViewHolder for each page.
            banner.setPages(cardList, () -> new BannerViewHolder());

            banner.start();
            // On each page change, the dot at that index gets the selected drawable and all the
            // others the normal one; a position outside the list leaves every dot normal.
            banner.addPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
                    for (int i = 0; i < mIndicators.size(); i++) {
                        if (i == position) {
                            mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_selected);
                        } else {
                            mIndicators.get(i).setImageResource(R.drawable.mine_card_indicator_normal);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    /**
     * One instance per banner page: createView caches that page's views, and onBind fills them
     * from the card at that position.
     */
    class BannerViewHolder implements MZViewHolder<Object> {
        private ImageView img_card_bg, img_card_ic;
        private TextView txt_card_dept, txt_card_name, txt_card_acts, txt_card_isrele;

        /**
         * 生成页面视图
         *
         */
        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.mine_card_image_item, null);
            // The view was inflated with a null root, so these lookups search only this page's
            // layout.
            img_card_bg = view.findViewById(R.id.img_card_bg);
            img_card_ic = view.findViewById(R.id.img_card_ic);
            txt_card_dept = view.findViewById(R.id.txt_card_dept);
            txt_card_name = view.findViewById(R.id.txt_card_name);
            txt_card_acts = view.findViewById(R.id.txt_card_acts);
            txt_card_isrele = view.findViewById(R.id.txt_card_isrele);
            return view;
        }

        /**
         * 页面数据绑定
         */
        @Override
        public void onBind(Context context, int position, Object data) {
            MineCardEntity mineCardEntity = (MineCardEntity) data;
            //点击跳转
            img_card_bg.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });

            //设置card_bg图片
            RequestOptions options = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.general_default_imagebg2_1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // A blank URL falls back to the bundled resource id, otherwise the URL is loaded, with
            // the same transform and fade as the icon below.
            if (StringUtils.isSpace(mineCardEntity.getCardBgImgUrl())) {
                Glide.with(context)
                        .load(mineCardEntity.getCardBgImgId())
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_bg);
            } else {
                Glide.with(context)
                        .load(mineCardEntity.getCardBgImgUrl())
                        .apply(options)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_bg);
            }
            //设置card_ic图片
            RequestOptions options1 = new RequestOptions()
                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(20)))
                    .error(R.drawable.lightapp_placeholder_icon)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            if (StringUtils.isSpace(mineCardEntity.getCardImgUrl())) {
                Glide.with(context)
                        .load(mineCardEntity.getCardImgId())
                        .apply(options1)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_ic);
            } else {
                Glide.with(context)
                        .load(mineCardEntity.getCardImgUrl())
                        .apply(options1)
                        .transition(new DrawableTransitionOptions().crossFade(400))
                        .into(img_card_ic);
            }
            //设置card_dept文字
            txt_card_dept.setText(mineCardEntity.getCardDeptName());
            //设置card_name文字
            txt_card_name.setText(mineCardEntity.getCardName());
            //设置card_acts文字
            String cardStr ="";
            String[] cardActs = mineCardEntity.getCardActs();
            // The acts are joined as "." + act + three spaces each, then trimmed, so {"A"} shows
            // as ".A".
            for (String cardAct : cardActs) {
                cardStr = cardStr + "." + cardAct + "   ";
            }
            txt_card_acts.setText(cardStr.trim());
            if (mineCardEntity.isRele()) {
                txt_card_isrele.setText("已关联");
            } else {
                txt_card_isrele.setText("未关联");
            }
        }
    }

    /**
     * OnBannerClick receives the tapped page position; OnShowMore fires from the more control.
     */
    public interface OnBannerClickListener {
        void OnBannerClick(int position);
        void OnShowMore();
    }
}
