/*
 * The banner calls createView, then onBind with that page's position and list item, and then adds
 * the view.
 */
package com.eldero.android.product.widget.mzbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * MZBannerView的一页：createView生成页面视图，onBind填入该页的数据。
 */
public interface MZViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
