/*
 * Lists the favourite infos stored on the device through FavoritePresenter, whose answers arrive
 * through the view callbacks showList and showEmptyView. setPresenter creates the presenter,
 * initView builds the adapter and the row click, and onResume starts each query, so initData has
 * nothing to do. Both callbacks clear the adapter first, so every query replaces what was shown
 * before.
 */
package com.eldero.android.product.component.favorite.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.eldero.android.complat.base.BaseActivity;
import com.eldero.android.complat.utils.StringUtils;
import com.eldero.android.complat.utils.TimeUtils;
import com.eldero.android.complat.utils.ToastUtils;
import com.eldero.android.complat.widget.JmTopBar;
import com.eldero.android.product.R;
import com.eldero.android.product.component.ListIntentMethod;
import com.eldero.android.product.component.favorite.contract.FavoriteContract;
import com.eldero.android.product.component.favorite.presenter.FavoritePresenter;
import com.eldero.android.product.component.infolist.InfoBean;

import java.util.List;

/**
 * 我的收藏: the infos favourited on this device (title, source, date); a row opens the info as
 * list rows do. The list is read again whenever the screen shows, so a favourite removed inside
 * an article is gone on return.
 */
public class FavoriteActivity extends BaseActivity<FavoritePresenter> implements FavoriteContract.View {
    private ArrayAdapter<InfoBean> mAdapter;
    private TextView nodataTv;

    @Override
    protected int getContentViewId() {
        return R.layout.favorite_activity;
    }

    @Override
    public void setPresenter() {
        presenter = new FavoritePresenter();
    }

    @Override
    protected void initView() {
        ((JmTopBar) findViewById(R.id.top_toolbar)).setOnLeftClickListener(this::onBackPressed);
        nodataTv = findViewById(R.id.nodata_tv);
        // Rows show title, source and date; a non-empty time is parsed as a long and formatted
        // with formatDate1, while an empty one leaves the date blank.
        mAdapter = new ArrayAdapter<InfoBean>(this, R.layout.infolist_item_titletime, R.id.infolist_item_title) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = super.getView(position, convertView, parent);
                InfoBean info = getItem(position);
                ((TextView) row.findViewById(R.id.infolist_item_title)).setText(info.getInfotitle());
                ((TextView) row.findViewById(R.id.infolist_item_source)).setText(info.getSource());
                ((TextView) row.findViewById(R.id.infolist_item_time)).setText(
                        StringUtils.isEmpty(info.getTime()) ? "" : TimeUtils.formatDate1(Long.parseLong(info.getTime())));
                return row;
            }
        };
        ListView listView = findViewById(R.id.favorite_list);
        listView.setAdapter(mAdapter);
        // The position indexes mAdapter directly, and the InfoBean found is handed to
        // ListIntentMethod with an empty third argument.
        listView.setOnItemClickListener((parent, view, position, id) ->
                ListIntentMethod.intentActivity(this, mAdapter.getItem(position), ""));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running the query here rebuilds the list on first show and again on every return to this
        // screen.
        presenter.queryList();
    }

    @Override
    public void showList(List<InfoBean> list) {
        // This path always hides the no-data text, even for an empty list; only showEmptyView
        // shows it.
        nodataTv.setVisibility(View.GONE);
        mAdapter.clear();
        mAdapter.addAll(list);
    }

    @Override
    public void showEmptyView() {
        // Clearing here also drops rows from an earlier resume, e.g. when the last favourite has
        // been removed since.
        mAdapter.clear();
        nodataTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void toastMessage(String msg) {
        ToastUtils.showShort(msg);
    }
}
