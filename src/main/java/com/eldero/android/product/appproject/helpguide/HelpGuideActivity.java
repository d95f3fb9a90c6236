package com.eldero.android.product.appproject.helpguide;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.R;
import com.eldero.android.product.appproject.MainActivity;

/**
 * The first-run guide: pages over HelpGuidAdapter, and on the last one a button to the main
 * screen. Leaving the guide stores that it was seen ("isFirst" false), so the next start goes to
 * the main screen.
 */
public class HelpGuideActivity extends BaseActivity {

    public static void intent(Context context) {
        context.startActivity(new Intent(context, HelpGuideActivity.class));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_help_guide;
    }

    @Override
    protected void initView() {
        ViewPager pager = findViewById(R.id.help_guide_vp);
        View enter = findViewById(R.id.help_guide_enter_tv);
        HelpGuidAdapter adapter = new HelpGuidAdapter(this);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                enter.setVisibility(position == adapter.getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        enter.setOnClickListener(v -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void setPresenter() {
    }

    @Override
    public void finish() {
        // Leaving the guide, by its button or by back, marks it as seen.
        SPUtils.init().put("isFirst", false);
        super.finish();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
