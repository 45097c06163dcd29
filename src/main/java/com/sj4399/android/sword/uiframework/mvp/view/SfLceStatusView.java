package com.sj4399.android.sword.uiframework.mvp.view;

/**
 * Contract for the loading, error, empty and progress-dialog states; RefreshPresenter calls
 * showError only when a first load fails.
 */
public interface SfLceStatusView extends SfBaseView {

    /**
     * show loading
     */
    void showLoading();

    /**
     * show error
     *
     * @param msg
     */
    void showError(String msg);

    /**
     * show network error
     */
    void showNetError();

    /**
     * show empty
     *
     * @param title
     * @param msg
     */
    void showEmpty(String title, String msg);

    /**
     * hide loading
     */
    void hideLoading();

    /**
     * show progress
     */
    void showProgressDialog();

    /**
     * dismiss progress
     */
    void dismissProgressDialog();

    /**
     * error to onReload
     */
    void onReloadWhenError();
}
