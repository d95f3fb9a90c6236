package com.eldero.android.product.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.eldero.android.complat.widget.JmTopBar;

/**
 * The top bar of the picture browser and the scan-login screen: the framework's JmTopBar (back
 * button and title) under the name those layouts use.
 */
public class TopToolBar extends JmTopBar {

    public TopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
