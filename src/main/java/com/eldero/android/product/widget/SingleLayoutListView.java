package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with a pull-to-refresh header row and a load-more footer row. The header is always the
 * first row, so adapter rows start at position 1 in item clicks; switching refresh or load-more
 * off hides the header's or footer's text.
 */
public class SingleLayoutListView extends ListView {

    private final TextView headerTv;
    private final TextView footerTv;

    public SingleLayoutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        headerTv = addRow(true, "下拉刷新");
        footerTv = addRow(false, "上拉加载更多");
    }

    private TextView addRow(boolean header, String text) {
        FrameLayout row = new FrameLayout(getContext());
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(0, 24, 0, 24);
        row.addView(tv, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (header) {
            addHeaderView(row, null, false);
        } else {
            addFooterView(row, null, false);
        }
        return tv;
    }

    public void setCanRefresh(boolean canRefresh) {
        headerTv.setVisibility(canRefresh ? VISIBLE : GONE);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        footerTv.setVisibility(canLoadMore ? VISIBLE : GONE);
    }

    /** Loading on reaching the end, or on a tap of the footer. */
    public void setAutoLoadMore(boolean autoLoadMore) {
        footerTv.setText(autoLoadMore ? "上拉加载更多" : "点击加载更多");
    }
}
