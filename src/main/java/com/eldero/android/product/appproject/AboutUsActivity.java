/*
 * Shows a static about screen: the intent helper starts it from any activity, and onCreate
 * inflates the layout, tints the status bar light grey and makes the top bar's left button act as
 * back.
 */
package com.eldero.android.product.appproject;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.eldero.android.complat.utils.BarUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;

public class AboutUsActivity extends AppCompatActivity {
    public static void intent(Activity mActivity){
        mActivity.startActivity(new Intent(mActivity, AboutUsActivity.class));
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_aboutus_activity);
        BarUtils.setStatusBarColor(this, Color.parseColor("#F8F8F8"), true);//设置状态栏为常亮白色
        JmTopBar topbar = (JmTopBar) findViewById(R.id.top_toolbar);
        // The left top-bar button reuses onBackPressed, so it closes the screen the same way the
        // system back key does.
        topbar.setOnLeftClickListener(this::onBackPressed);
    }
}
