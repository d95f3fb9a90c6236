package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * A BaseFragment that reports when the user can see it, for loading on first sight.
 * <p>
 * The fragment counts as visible when its view exists (after initView/initData), its user
 * visible hint is set (ViewPager pages get it through setUserVisibleHint; it is true by default)
 * and it is not hidden (tabs switched with show/hide get onHiddenChanged).
 * onFirstUserVisible() is called the first time it becomes visible with a given view; later
 * changes call onUserVisible() and onUserInvisible(). A recreated view starts over with
 * onFirstUserVisible().
 */
public abstract class BaseLazyFragment<P extends BasePresenter> extends BaseFragment<P> {

    private boolean viewPrepared;
    private boolean firstVisible = true;
    private boolean userVisible;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPrepared = true;
        firstVisible = true;
        dispatchUserVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchUserVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchUserVisible();
    }

    @Override
    public void onDestroyView() {
        // The page leaves the screen with its view: report it while the views are still bound.
        viewPrepared = false;
        dispatchUserVisible();
        super.onDestroyView();
    }

    private void dispatchUserVisible() {
        boolean visible = viewPrepared && getUserVisibleHint() && !isHidden();
        if (visible == userVisible) {
            return;
        }
        userVisible = visible;
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else {
            onUserInvisible();
        }
    }

    /**
     * The first time the user sees this fragment's view: the place for the first load.
     */
    protected abstract void onFirstUserVisible();

    /**
     * The user sees the fragment again.
     */
    protected abstract void onUserVisible();

    /**
     * The fragment has left the user's sight.
     */
    protected abstract void onUserInvisible();
}
