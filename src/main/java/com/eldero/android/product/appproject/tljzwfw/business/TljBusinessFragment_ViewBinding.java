/*
 * Sets and clears TljBusinessFragment's three view fields. The constructor looks each one up by id
 * in the given root view, and findRequiredViewAsType throws if a view is missing or has another
 * type. unbind sets the fields back to null and drops the target, so a second call throws.
 */
package com.eldero.android.product.appproject.tljzwfw.business;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldero.android.product.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TljBusinessFragment_ViewBinding implements Unbinder {
    private TljBusinessFragment target;

    public TljBusinessFragment_ViewBinding(TljBusinessFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils
            .findRequiredViewAsType(source, R.id.home_refresh_layout, "field 'refreshLayout'",
                SmartRefreshLayout.class);
        target.homeRv = Utils
            .findRequiredViewAsType(source, R.id.home_rv, "field 'homeRv'", RecyclerView.class);
        target.statistics_web = Utils
                .findRequiredViewAsType(source, R.id.statistics_web, "field 'statistics_web'", WebView.class);
    }

    @Override
    public void unbind() {
        TljBusinessFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before its fields are cleared, so any later unbind call fails at
        // the check above.
        this.target = null;

        target.refreshLayout = null;
        target.homeRv = null;
        target.statistics_web = null;
    }
}
