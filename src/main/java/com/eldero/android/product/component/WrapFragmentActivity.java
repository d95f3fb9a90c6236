/*
 * Hosts a single fragment under a top bar and picks its source from the intent. A ResourceBean
 * extra is used directly; otherwise the channel id extra is looked up in the local database.
 * Either way the bar title comes from the chosen object, and the fragment from FragmentFactory
 * fills the container.
 */
package com.eldero.android.product.component;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.utils.DbUtils;

/**
 * 显示一个资源的页面（FragmentFactory按资源类型生成），标题为资源名；或一个频道（已存入数据库的
 * 导航栏频道）的页面，标题为频道名。
 */
public class WrapFragmentActivity extends BaseActivity {
    public static final String RESOURCE = "RESOURCE";
    public static final String CHANNEL_ID = "CHANNEL_ID";

    @BindView(R.id.top_toolbar)
    JmTopBar mTopToolBar;

    /**
     * The resource travels whole as a Parcelable and is read back with getParcelableExtra.
     */
    public static void intent(Context context, ResourceBean resource) {
        Intent intent = new Intent(context, WrapFragmentActivity.class);
        intent.putExtra(RESOURCE, resource);
        context.startActivity(intent);
    }

    /**
     * Only the id is sent, so the channel must already be stored in the database for initData to
     * load it.
     */
    public static void intent(Context context, ChannelBean channel) {
        context.startActivity(new Intent(context, WrapFragmentActivity.class).putExtra(CHANNEL_ID, channel.getId()));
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
        // The bar's left button behaves like the system back key.
        mTopToolBar.setOnLeftClickListener(this::onBackPressed);
    }

    @Override
    protected void initData() {
        ResourceBean resource = getIntent().getParcelableExtra(RESOURCE);
        Fragment fragment;
        // A resource extra wins; the channel branch runs only when no resource was sent.
        if (resource != null) {
            mTopToolBar.setTitle(resource.getResourceName());
            fragment = FragmentFactory.getfromClassify(resource);
        } else {
            ChannelBean channel = DbUtils.getInstance().channels().getAbstractDao().load(getIntent().getStringExtra(CHANNEL_ID));
            mTopToolBar.setTitle(channel.getName());
            fragment = FragmentFactory.getFromIndexFrame(channel);
        }
        // replace rather than add, so the container holds exactly this one fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.wrap_fl, fragment).commit();
    }

    @Override
    public void showEmptyView() {
    }

    @Override
    public void toastMessage(String msg) {
    }
}
