/*
 * Creates the presenter in onCreate, attaches the activity as its view, and turns the presenter's
 * status calls into the toggle methods of the base activity. Error and network-error views get a
 * listener that calls onReloadWhenError, and the empty view's button calls onOtherStuffWhenEmpty;
 * both hooks do nothing here and are for subclasses to override. onDestroy destroys and detaches
 * the presenter before the activity's own teardown.
 */
package com.sj4399.android.sword.uiframework.mvp;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.sj4399.android.sword.uiframework.base.BaseAppCompatActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;

public abstract class MvpActivity<P extends MvpPresenter> extends BaseAppCompatActivity
        implements SfLceStatusView {
    protected P presenter;

    @Override
    public Context getCurrentContext() {
        return this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null presenter is allowed; attaching and teardown are then skipped.
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void showLoading() {
        // An empty message means no custom loading text is given.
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
    public void showError(String message) {
        toggleShowError(true, message, onReloadDataClick);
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

    protected void onOtherStuffWhenEmpty(View view) {
    }

    /**
     * The listeners are fields, so every error view gets the same instance. Each one calls an
     * overridable hook at click time, so a subclass override takes effect without replacing the
     * listener.
     */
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

    @Override
    protected void onDestroy() {
        // Before super.onDestroy: the presenter's onDestroy ends the requests bound to DESTROY, and
        // detachView drops this view also where a presenter overrides onDestroy.
        if (presenter != null) {
            presenter.onDestroy();
            presenter.detachView();
        }
        super.onDestroy();
    }

    protected abstract P createPresenter();
}
