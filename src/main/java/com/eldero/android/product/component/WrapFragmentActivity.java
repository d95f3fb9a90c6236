package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.column.ResourceBean;

/**
 * 显示一个资源的页面（FragmentFactory按资源类型生成），标题为资源名。
 */
public class WrapFragmentActivity extends BaseActivity {
    public static final String RESOURCE = "RESOURCE";

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    public static void intent(Context context, ResourceBean resource) {
        Intent intent = new Intent(context, WrapFragmentActivity.class);
        intent.putExtra(RESOURCE, resource);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.wrap_activity;
    }

    @Override
    public void setPresenter() {
    }

    @Override
    protected void initView() {
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        ResourceBean resource = getIntent().getParcelableExtra(RESOURCE);
        mTopToolBar.setTitle(resource.getResourceName());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.wrap_fl, FragmentFactory.getfromClassify(resource)).commit();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
