package com.eldero.android.complat.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Base Activity. onCreate sets the content view, binds the views (ButterKnife), lets the subclass
 * create its presenter, attaches the presenter (this activity as view and lifecycle), then calls
 * initView() and initData(). onDestroy detaches the presenter and unbinds the views.
 *
 * @param <P> the presenter; subclasses without one leave {@link #presenter} null
 */
public abstract class BaseActivity<P extends BasePresenter> extends RxAppCompatActivity implements IView {

    protected P presenter;
    private Unbinder unbinder;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Fonts configured through CalligraphyConfig apply to every inflated view.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        unbinder = ButterKnife.bind(this);
        setPresenter();
        if (presenter != null) {
            presenter.attach(this, this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The layout set as content view.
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
