package com.eldero.android.complat.base;

/**
 * The view side of the framework's MVP: every screen's Contract.View extends it, and presenters
 * reach it through {@link BasePresenter#getView()}.
 */
public interface IView {

    /**
     * Shows the screen's "nothing to show / reload" state.
     */
    void showEmptyView();

    /**
     * Shows a short message to the user.
     */
    void toastMessage(String msg);
}
