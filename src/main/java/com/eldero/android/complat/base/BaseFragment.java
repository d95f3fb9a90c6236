package com.eldero.android.complat.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base Fragment (support library). The view is inflated from getContentViewId(); once it exists
 * the views are bound (ButterKnife), the subclass creates its presenter, the presenter is attached
 * (this fragment as view and lifecycle), then initView() and initData() run. When the view is
 * destroyed the presenter is detached and the views are unbound; a recreated view goes through
 * the same steps again.
 *
 * @param <P> the presenter; subclasses without one leave {@link #presenter} null
 */
public abstract class BaseFragment<P extends BasePresenter> extends RxFragment implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getContentViewId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        setPresenter();
        if (presenter != null) {
            presenter.attach(this, this);
        }
        initView();
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The layout inflated as this fragment's view.
     */
    protected abstract int getContentViewId();

    /**
     * Sets up the views; the presenter is attached already.
     */
    protected abstract void initView();

    /**
     * Starts loading the data, after initView().
     */
    protected abstract void initData();

    /**
     * Creates the presenter ({@code presenter = new XPresenter();}), or nothing when the screen
     * has none.
     */
    public abstract void setPresenter();
}
