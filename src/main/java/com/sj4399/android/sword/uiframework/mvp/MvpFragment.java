/*
 * Does for fragments what the MVP activity base does for activities. The presenter is created and
 * attached in onCreate, and status calls from the presenter become loading, error and empty
 * toggles. Click listeners send reload taps and empty-button taps to hooks that subclasses
 * override. onDestroy destroys and detaches the presenter before the base fragment's own teardown,
 * and the lazy fragment's visibility callbacks do nothing.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseLazyFragment;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;

public abstract class MvpFragment<P extends MvpPresenter> extends BaseLazyFragment
        implements SfLceStatusView {
    protected P presenter;

    @Override
    public Context getCurrentContext() {
        // getContext returns null while the fragment is not attached to a host, so callers get
        // null at those times.
        return this.getContext();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate rather than with the view, so it lives on when the
        // fragment's view is rebuilt, for example on return from the back stack.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // Before super.onDestroy: the presenter's onDestroy ends the requests bound to DESTROY,
            // and detachView drops this view also where a presenter overrides onDestroy.
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoading("");
    }

    protected void showLoading(String msg) {
        toggleShowLoading(true, msg);
    }

    @Override
    public void hideLoading() {
        toggleShowLoading(false, null);
    }

    @Override
    public void showError(String msg) {
        // Both kinds of error share one listener, so a retry tap always ends up in
        // onReloadWhenError.
        toggleShowError(true, msg, onReloadDataClick);
    }

    @Override
    public void showNetError() {
        toggleNetworkError(true, onReloadDataClick);
    }

    @Override
    public void showEmpty(String msg, String buttonText) {
        toggleShowEmpty(true, msg, buttonText, onEmptyButtonClick);
    }

    @Override
    public void showProgressDialog() {
    }

    @Override
    public void dismissProgressDialog() {
    }

    @Override
    public void onReloadWhenError() {
    }

    protected void onOtherStuffWhenEmpty(View v) {
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private View.OnClickListener onReloadDataClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onReloadWhenError();
        }
    };

    private View.OnClickListener onEmptyButtonClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onOtherStuffWhenEmpty(v);
        }
    };

    protected abstract P createPresenter();
}
