/*
 * Reuses ColumnInfoListFragment's sections with the toolbar hidden, and only swaps each section's
 * title row for a card of that column.
 */
package com.eldero.android.product.component.columnwithinfo;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnCardAdapter;

import java.util.Collections;
import java.util.List;

/**
 * 卡片式栏目带信息：每个子栏目以卡片（栏目图片和名称，点击打开该栏目）开头，下列最新信息。
 */
public class CardInfoListFragment extends ColumnInfoListFragment {

    public static CardInfoListFragment newInstance(String resourceId) {
        return withArguments(new CardInfoListFragment(), resourceId, false);
    }

    @Override
    protected void addHeader(List<DelegateAdapter.Adapter> adapters, ResourceBean column) {
        // The single-item layout shows just the one card for the column passed in.
        adapters.add(new ColumnCardAdapter(new SingleLayoutHelper(), Collections.singletonList(column)));
    }
}
