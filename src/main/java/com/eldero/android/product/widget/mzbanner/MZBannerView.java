/*
 * Carousel that shows one page per list item and drives a ViewPager with a plain PagerAdapter
 * built in setPages. Each page is drawn by a fresh MZViewHolder from the MZHolderCreator. A
 * Runnable re-posts itself to advance the pager and wraps from the last page to the first. A row
 * of dots under the pager follows every page selection, whether from a swipe or from the
 * auto-advance. setPages must come before start(), and start() must be called again after the view
 * is detached, because detaching stops the loop.
 */
package com.eldero.android.product.widget.mzbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.eldero.android.complat.utils.DensityUtils;
import com.eldero.android.product.widget.mzbanner.holder.MZHolderCreator;
import com.eldero.android.product.widget.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡片式轮播：每页由MZHolderCreator生成的MZViewHolder绘制，start()后按间隔自动翻页，
 * 可设左右留边让相邻页露出，底部可显示圆点指示器。
 */
public class MZBannerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private List<?> mData = new ArrayList<>();
    /**
     * Read each time the Runnable posts itself, so a new value from setDelayedTime applies from
     * the next step onward.
     */
    private int mDelayedTime = 3000;
    private boolean mIndicatorVisible = true;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            // With zero or one page the Runnable neither advances nor re-posts, so the loop ends.
            // Pages set later need another start().
            if (mData.size() > 1) {
                // The modulo wraps the last page back to the first. For example, with 3 pages, (2
                // + 1) % 3 = 0.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mData.size());
                postDelayed(this, mDelayedTime);
            }
        }
    };

    public MZBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Together with the pager's clipToPadding(false), this lets neighbouring pages be drawn in
        // the side padding from setViewMargin.
        setClipChildren(false);
        mViewPager = new ViewPager(context);
        // A view without an id has its state skipped when the hierarchy saves its state.
        mViewPager.setId(View.generateViewId());
        mViewPager.setClipToPadding(false);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_BOTTOM);
        params.addRule(CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.dp2px(8);
        addView(mIndicator, params);
        // Registered here so that every later page change keeps the dots in step.
        addPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    /**
     * 设置每页的数据和页面生成器，一条数据一页
     */
    public void setPages(List<?> data, MZHolderCreator<? extends MZViewHolder> creator) {
        // A null list becomes an empty one, which gives no pages, no dots and no auto-advance.
        mData = data != null ? data : new ArrayList<>();
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The count equals the list size, so positions index mData directly and there is
                // no endless wrap.
                return mData.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its own view, as returned by instantiateItem.
                return view == object;
            }

            @SuppressWarnings("unchecked")
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new holder and view are made for every instantiation, and views are not reused
                // once destroyItem removes them.
                MZViewHolder holder = creator.createViewHolder();
                View view = holder.createView(container.getContext());
                holder.onBind(container.getContext(), position, mData.get(position));
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Old dots are cleared first, so calling setPages again does not stack rows of dots.
        mIndicator.removeAllViews();
        int size = DensityUtils.dp2px(6);
        for (int i = 0; i < mData.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            // Each dot is 6dp with 3dp on each side, so neighbouring dots are 6dp apart.
            params.leftMargin = params.rightMargin = size / 2;
            mIndicator.addView(new View(getContext()), params);
        }
        // Highlights the first dot to match the first page shown after the new adapter.
        selectDot(0);
        // Re-applies the remembered flag, because the dot count has just changed.
        setIndicatorVisible(mIndicatorVisible);
    }

    /**
     * 开始自动翻页
     */
    public void start() {
        // Removing first means that calling start twice keeps one chain, not two chains that would
        // page at double speed.
        removeCallbacks(mNextPage);
        postDelayed(mNextPage, mDelayedTime);
    }

    public void setIndicatorVisible(boolean visible) {
        mIndicatorVisible = visible;
        // The dots stay hidden for zero or one page even when asked to show. The flag is kept so
        // setPages can apply it later.
        mIndicator.setVisibility(visible && mData.size() > 1 ? VISIBLE : GONE);
    }

    /**
     * 自动翻页的间隔，毫秒
     */
    public void setDelayedTime(int delayedTime) {
        mDelayedTime = delayedTime;
    }

    /**
     * 页面左右留边（px），相邻页从两边露出
     */
    public void setViewMargin(int left, int right) {
        mViewPager.setPadding(left, 0, right, 0);
    }

    public void addPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mViewPager.addOnPageChangeListener(listener);
    }

    private void selectDot(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The current page's dot is opaque white and the others are translucent white.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting loop once the view leaves the window.
        removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
