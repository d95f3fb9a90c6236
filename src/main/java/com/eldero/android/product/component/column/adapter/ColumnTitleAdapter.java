/*
 * Keeps a title row from the base adapter in its shown state by calling show() once at
 * construction, and adds nothing else.
 */
package com.eldero.android.product.component.column.adapter;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.eldero.android.product.appproject.tljzwfw.home.search.adapter.ItemTitleAdapter;

/**
 * 首页区块的标题行（资源名），一直显示。
 */
public class ColumnTitleAdapter extends ItemTitleAdapter {

    public ColumnTitleAdapter(SingleLayoutHelper layoutHelper, String title) {
        super(layoutHelper, title);
        show();
    }
}
