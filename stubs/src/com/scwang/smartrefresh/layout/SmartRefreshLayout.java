/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x), which no
 * registry serves. Written from the app's callers and its committed *_ViewBinding files: a
 * container of one content view whose pull down fires the refresh listener and whose pull up (or a
 * scroll to the content's end) fires the load-more listener, with the setters and finish calls the
 * app makes. It draws no header or footer: during a pull the content follows the finger, and while
 * a refresh or load runs it stays moved by the threshold until finishRefresh/finishLoadMore.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view (its first child). A vertical drag that starts while the content cannot
 * scroll further up, and goes down past the threshold (64 dp of content movement), starts a refresh
 * on release; one that starts while the content cannot scroll further down, and goes up past the
 * threshold, starts a load. With auto load-more on, a scroll that brings a scrollable content to its
 * end starts a load too. Only one refresh or load runs at a time.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    /** Content movement, in dp, that a pull must reach to start a refresh or a load. */
    private static final int THRESHOLD_DP = 64;
    /** The content moves by this part of the finger's movement. */
    private static final float DRAG_RATE = 0.5f;
    private static final int SETTLE_MS = 200;

    private final int touchSlop;
    private final int threshold;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;

    private int state = STATE_IDLE;
    private float downY;
    private float dragStartY;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::onContentScrolled;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = (int) (THRESHOLD_DP * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // ---------------------------------------------------------------- the calls the app makes

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public boolean autoRefresh() {
        if (state != STATE_IDLE || !canRefresh()) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            settle(0);
        }
    }

    /** success only changes the wording of the library's header, which this stand-in lacks. */
    @Override
    public void finishRefresh(boolean success) {
        finishRefresh();
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            settle(0);
        }
    }

    /** success only changes the wording of the library's footer, which this stand-in lacks. */
    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore();
    }

    // ---------------------------------------------------------------- refresh and load

    private boolean canRefresh() {
        return enableRefresh && refreshListener != null;
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && loadMoreListener != null;
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        settle(threshold);
        refreshListener.onRefresh(this);
    }

    private void startLoadMore(boolean moveContent) {
        state = STATE_LOADING;
        if (moveContent) {
            settle(-threshold);
        }
        loadMoreListener.onLoadMore(this);
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void settle(float offset) {
        View content = content();
        if (content != null && content.getTranslationY() != offset) {
            content.animate().cancel();
            content.animate().translationY(offset).setDuration(SETTLE_MS).start();
        }
    }

    /** Auto load-more: a scroll anywhere in the window that leaves the content at its end. */
    private void onContentScrolled() {
        View content = content();
        if (enableAutoLoadMore && state == STATE_IDLE && canLoadMore() && content != null
                && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
            startLoadMore(false);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- the pull

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    beginPullIfNeeded(ev.getY());
                }
                break;
            default:
                break;
        }
        return state == STATE_PULL_DOWN || state == STATE_PULL_UP;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the touch; keep the gesture.
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_IDLE) {
                    beginPullIfNeeded(ev.getY());
                }
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    moveContent(ev.getY());
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_PULL_DOWN || state == STATE_PULL_UP) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void beginPullIfNeeded(float y) {
        View content = content();
        float dy = y - downY;
        if (content == null || Math.abs(dy) <= touchSlop) {
            return;
        }
        if (dy > 0 && canRefresh() && !content.canScrollVertically(-1)) {
            state = STATE_PULL_DOWN;
            dragStartY = downY + touchSlop;
        } else if (dy < 0 && canLoadMore() && !content.canScrollVertically(1)) {
            state = STATE_PULL_UP;
            dragStartY = downY - touchSlop;
        } else {
            return;
        }
        content.animate().cancel();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    private void moveContent(float y) {
        float offset = (y - dragStartY) * DRAG_RATE;
        offset = state == STATE_PULL_DOWN ? Math.max(0, offset) : Math.min(0, offset);
        content().setTranslationY(offset);
    }

    private void release(boolean released) {
        boolean past = Math.abs(content().getTranslationY()) >= threshold;
        boolean down = state == STATE_PULL_DOWN;
        state = STATE_IDLE;
        if (released && past && down) {
            startRefresh();
        } else if (released && past) {
            startLoadMore(true);
        } else {
            settle(0);
        }
    }

    // ---------------------------------------------------------------- measure and layout

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            width = Math.max(width, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
}
