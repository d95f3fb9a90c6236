/*
 * Maps applayout onto the parent adapter's style argument: "1" stays "1", and any other value
 * becomes "2", null included.
 */
package com.eldero.android.product.component.lightapp;

import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.eldero.android.product.appproject.tljzwfw.home.adapter.HomePageLightAppAdapter;

/**
 * 轻应用宫格：applayout "1" 为两列的卡片，其余为四列的图标。
 */
public class LightAppAdapter extends HomePageLightAppAdapter {

    public LightAppAdapter(GridLayoutHelper layoutHelper, String applayout) {
        // "1".equals tolerates a null applayout.
        super(layoutHelper, "1".equals(applayout) ? "1" : "2");
    }
}
