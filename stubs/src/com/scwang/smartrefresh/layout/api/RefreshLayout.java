/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshLayout of SmartRefreshLayout 1.x, which no
 * registry serves. Holds only what the app's files call on a refresh layout, written from those
 * callers. The only implementation is SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A container that refreshes its content when pulled down and loads more when pulled up. It is the
 * argument of the refresh and load-more callbacks.
 */
public interface RefreshLayout {

    /** Called when a pull down past the threshold, or autoRefresh, starts a refresh. */
    void setOnRefreshListener(OnRefreshListener listener);

    /** Called when a pull up past the threshold, or scrolling to the end, starts a load. */
    void setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Whether pulling down (and autoRefresh) may start a refresh. On by default. */
    void setEnableRefresh(boolean enabled);

    /** Whether pulling up may start a load. On by default; a load needs a listener as well. */
    void setEnableLoadMore(boolean enabled);

    /** Whether scrolling the content to its end starts a load without a pull. On by default. */
    void setEnableAutoLoadMore(boolean enabled);

    /** While true, no load starts: the list has no further pages. */
    void setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if the content had been pulled down; false if none could start. */
    boolean autoRefresh();

    /** Ends a running refresh and moves the content back. Does nothing when none runs. */
    void finishRefresh();

    /** As finishRefresh(); success tells whether the refresh got its data. */
    void finishRefresh(boolean success);

    /** Ends a running load and moves the content back. Does nothing when none runs. */
    void finishLoadMore();

    /** As finishLoadMore(); success tells whether the load got its data. */
    void finishLoadMore(boolean success);
}
