/*
 * Swipeable pages, one per column of a channel, with tabs above them. showColumnList turns each
 * ResourceBean into a page fragment through FragmentFactory, then rebuilds the pager adapter and
 * tabs from the result. A more icon opens a ColumnDragDialogFragment. Its change callbacks add,
 * remove or reorder pages in the current pager adapter, and its item tap selects a tab. After each
 * change the custom tab views are set again for every tab.
 */
package com.eldero.android.product.component.column.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.eldero.android.complat.base.BaseFragment;
import com.eldero.android.product.R;
import com.eldero.android.product.component.FragmentFactory;
import com.eldero.android.product.component.column.ColumnContract;
import com.eldero.android.product.component.column.ColumnPresenter;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.adapter.ColumnScrollAdapter;
import com.eldero.android.product.widget.HomeToolBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目fragment
 */

public class ColumnScrollFragment extends BaseFragment<ColumnPresenter> implements ColumnContract.View {
    /**
     * Argument keys that newInstance writes and initView reads back.
     */
    public static final String CHANNEL_ID = "CHANNEL_ID";
    public static final String HAVE_MORE = "HAVE_MORE";
    public static final String SHOW_TOOLBAR = "showToolbar";
    @BindView(R.id.toolbar)
    HomeToolBar mHomeToolBar;
    @BindView(R.id.column_tl)
    TabLayout columnTl;
    @BindView(R.id.column_vp)
    ViewPager columnVp;
    @BindView(R.id.column_line)
    View lineView;
    @BindView(R.id.column_more_iv)
    ImageView moreIv;
    private String channelid;
    private ColumnScrollAdapter pagerAdapter;
    private ColumnDragDialogFragment dialogFragment;
    private boolean havemore;
    private boolean showToolbar;

    /**
     * Shorthand that always passes havemore as true.
     */
    public static ColumnScrollFragment newInstance(String channelid, boolean showToolbar) {
        return newInstance(channelid, true, showToolbar);
    }

    public static ColumnScrollFragment newInstance(String channelid, boolean havemore, boolean showToolbar) {
        Bundle args = new Bundle();
        args.putString(CHANNEL_ID, channelid);
        args.putBoolean(HAVE_MORE, havemore);
        args.putBoolean(SHOW_TOOLBAR, showToolbar);
        ColumnScrollFragment fragment = new ColumnScrollFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        // The defaults apply only to missing keys: with no bundle at all, channelid stays null and
        // both flags stay false, hiding the toolbar, the more icon and its line.
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelid = bundle.getString(CHANNEL_ID, "");
            havemore = bundle.getBoolean(HAVE_MORE, true);
            showToolbar = bundle.getBoolean(SHOW_TOOLBAR, true);
        }
        mHomeToolBar.setVisibility(showToolbar ? View.VISIBLE : View.GONE);
        moreIv.setVisibility(havemore ? View.VISIBLE : View.GONE);
        lineView.setVisibility(havemore ? View.VISIBLE : View.GONE);
        // One dialog is built per view setup and reused on every tap of the more icon.
        dialogFragment = ColumnDragDialogFragment.newInstance(channelid);
        dialogFragment.setOnChangedListener(new ColumnDragDialogFragment.OnChangedListener() {
            @Override
            public void addColumn(ResourceBean bean) {
                // Builds the page the same way showColumnList does and adds it with the column
                // name as tab title.
                Fragment fragment = FragmentFactory.getfromClassify(bean);
                pagerAdapter.addItem(fragment, bean.getResourceName());
                setCustomView();
            }

            @Override
            public void deleteColumn(int position) {
                pagerAdapter.delItem(position);
                setCustomView();
                // After a delete, and likewise after a move, the pager returns to the first page.
                columnVp.setCurrentItem(0);
            }
            @Override
            public void moveColumn(int fromPosition,int toPosition) {
                pagerAdapter.sort(fromPosition,toPosition);
                setCustomView();
                columnVp.setCurrentItem(0);
            }
        });
        dialogFragment.setOnMineItemClickListener(position -> {
            // A position in the dialog's list selects the tab at the same index, then the dialog
            // closes.
            columnTl.getTabAt(position).select();
            dialogFragment.dismiss();
        });
        moreIv.setOnClickListener(view -> {
            // Shown at once, so a second quick tap finds it added and does not add it again.
            if (!dialogFragment.isAdded()) {
                dialogFragment.showNow(getFragmentManager(), "managerColumn");
            }
        });
        // An empty adapter keeps the pager and tabs usable until showColumnList supplies the
        // columns.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), new ArrayList<>(), new ArrayList<>());
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
    }


    @Override
    protected void initData() {
        // With havemore the flag is "1", otherwise an empty string; both presenter requests use
        // it.
        presenter.getAllcolInfo(channelid, havemore ? "1" : "");
        presenter.requestAllcolUrl(channelid,havemore?"1":"");
    }


    /**
     * Gives each tab the custom view the pager adapter builds for its index. It runs after every
     * change because tabs rebuilt from the adapter come without custom views.
     */
    private void setCustomView() {
        for (int i = 0; i < columnTl.getTabCount(); i++) {
            TabLayout.Tab tabAt = columnTl.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(i));
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.column_scorll_fragment;
    }


    @Override
    public void setPresenter() {
        presenter = new ColumnPresenter();
    }

    @Override
    public void showColumnList(List<ResourceBean> datas) {
        List<Fragment> fragments = new ArrayList<>();
        List<String> channelTitle = new ArrayList<>();
        for (ResourceBean bean : datas) {
            Fragment fragment = FragmentFactory.getfromClassify(bean);
            channelTitle.add(bean.getResourceName());
            fragments.add(fragment);
        }
        // Stops once the fragment is no longer added, since the child fragment manager and
        // activity are needed below; the page fragments already built are then dropped.
        if (!isAdded()) return;
        // Replaces the adapter made in initView, so the dialog's later edits apply to this one.
        pagerAdapter = new ColumnScrollAdapter(getChildFragmentManager(), getActivity(), fragments, channelTitle);
        columnVp.setAdapter(pagerAdapter);
        columnTl.setupWithViewPager(columnVp);
        setCustomView();
    }


    /**
     * Empty, no-data, hidden-list and toast calls are ignored here.
     */
    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNodataView() {

    }

    @Override
    public void noShowColumnList(List<ResourceBean> datas) {

    }

    @Override
    public void toastMessage(String msg) {

    }
}
