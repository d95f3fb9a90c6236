/*
 * Feeds a ViewPager from two parallel lists, one fragment and one title per page, which must keep
 * the same length and order. Adding, removing and moving change both lists together and call
 * notifyDataSetChanged, after which the pager asks getItemPosition where each existing fragment
 * went.
 */
package com.eldero.android.product.component.column.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eldero.android.product.R;

import java.util.List;

/**
 * 栏目页的ViewPager适配器：每个栏目一页。页可增删、移动，每页的fragment按自身标识保存，
 * 移动后找回的仍是原来的页。
 */
public class ColumnScrollAdapter extends FragmentPagerAdapter {

    private final Context mContext;
    private final List<Fragment> mFragments;
    private final List<String> mTitles;

    public ColumnScrollAdapter(FragmentManager fm, Context context, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mContext = context;
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the fragment object rather than the position, so the tag
        // FragmentPagerAdapter keeps for a page follows its fragment after a move.
        return System.identityHashCode(mFragments.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // A fragment still listed reports its new index; a removed one reports POSITION_NONE so
        // the pager drops its page.
        int index = mFragments.indexOf(object);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    public void addItem(Fragment fragment, String title) {
        mFragments.add(fragment);
        mTitles.add(title);
        notifyDataSetChanged();
    }

    public void delItem(int position) {
        mFragments.remove(position);
        mTitles.remove(position);
        notifyDataSetChanged();
    }

    /**
     * 把from位置的页移到to位置
     */
    public void sort(int from, int to) {
        // From 0 to 2 on [A,B,C] gives [B,C,A]; the title list is moved the same way, keeping the
        // pairs aligned.
        mFragments.add(to, mFragments.remove(from));
        mTitles.add(to, mTitles.remove(from));
        notifyDataSetChanged();
    }

    /**
     * 标签的自定义视图：栏目名
     */
    public View getTabView(int position) {
        // Inflated without a parent, so layout_ attributes on the layout root are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.column_tab_item, null);
        ((TextView) view.findViewById(R.id.tab_title_tv)).setText(mTitles.get(position));
        return view;
    }
}
