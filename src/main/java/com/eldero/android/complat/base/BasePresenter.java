package com.eldero.android.complat.base;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * Base of all presenters. The host (BaseActivity, BaseFragment, or any other host of the same
 * shape) attaches itself as the view and as the lifecycle provider once its views are bound, and
 * detaches when they are gone.
 *
 * @param <V> the view contract
 * @param <E> the lifecycle event type (ActivityEvent or FragmentEvent) used to bind requests
 */
public abstract class BasePresenter<V extends IView, E> {

    private V view;
    private LifecycleProvider<E> lifecycle;

    /**
     * Called by the host after its views are bound and before its initView().
     */
    public void attach(V view, LifecycleProvider<E> lifecycle) {
        this.view = view;
        this.lifecycle = lifecycle;
    }

    /**
     * Called by the host when its views are destroyed. From then on {@link #getView()} returns
     * null, so late answers are dropped by the null checks of the callers. The lifecycle provider
     * is kept: requests bound to it after this point end at once, as its last event has passed.
     */
    public void detach() {
        this.view = null;
    }

    /**
     * The attached view, or null when none is attached (before attach or after detach).
     */
    protected V getView() {
        return view;
    }

    /**
     * The host's lifecycle, for binding requests and streams to one of its events.
     */
    protected LifecycleProvider<E> getLifecycle() {
        return lifecycle;
    }
}
