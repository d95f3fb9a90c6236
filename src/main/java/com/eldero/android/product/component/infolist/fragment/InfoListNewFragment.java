package com.eldero.android.product.component.infolist.fragment;

import android.content.Intent;

import com.eldero.android.product.R;
import com.eldero.android.product.appproject.tljzwfw.news.TljInfoListNewFragment;
import com.eldero.android.product.component.search.SearchActivity;

/**
 * The info list of a resource, as FragmentFactory builds it for an info column: the list page of
 * TljInfoListNewFragment (same arguments, list or grid by commonType), whose search bar here opens
 * the search inside this column, as in InfoListBannerNewFragment.
 */
public class InfoListNewFragment extends TljInfoListNewFragment {

    public static InfoListNewFragment newInstance(String resourceId, String commonType, int isSearch, boolean showToolbar) {
        InfoListNewFragment fragment = new InfoListNewFragment();
        fragment.setArguments(TljInfoListNewFragment.newInstance(resourceId, commonType, isSearch, showToolbar).getArguments());
        return fragment;
    }

    @Override
    protected void initView() {
        super.initView();
        getView().findViewById(R.id.search_rl).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("resourceid", getArguments().getString(RESOURCE_ID));
            startActivity(intent);
        });
    }
}
