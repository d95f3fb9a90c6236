/*
 * Called once per page instantiation, and returns a new holder each time.
 */
package com.eldero.android.product.widget.mzbanner.holder;

/**
 * 为MZBannerView的每一页生成一个MZViewHolder
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
