/*
 * Subclasses supply the layout, the presenter and the two init hooks, and the base class runs them
 * in a fixed order tied to the fragment's view lifecycle. Because the presenter is attached after
 * binding and before initView, it and the bound views are both ready when subclass setup code
 * runs.
 */
package com.eldero.android.product.component;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.base.IView;
import com.trello.rxlifecycle2.components.support.RxDialogFragment;

/**
 * 弹框fragment的基类，与BaseFragment同样的步骤：加载布局、绑定控件、创建并关联presenter，
 * 再initView()、initData()；布局销毁时解除关联和绑定。
 *
 * @param <P> presenter，没有时为null
 */
public abstract class BaseDialogFragment<P extends BasePresenter> extends RxDialogFragment implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes first so bound fields are non-null inside setPresenter, initView and
        // initData.
        unbinder = ButterKnife.bind(this, view);
        // setPresenter is expected to assign presenter; if it leaves it null, attach and detach
        // are both skipped.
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
            // Detaching before the bindings are cleared keeps the presenter from reaching views
            // that are about to be nulled.
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the unbinder keeps a second onDestroyView from calling unbind again, which
            // throws once bindings are cleared.
            unbinder = null;
        }
    }

    protected abstract int getContentViewId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setPresenter();
}
