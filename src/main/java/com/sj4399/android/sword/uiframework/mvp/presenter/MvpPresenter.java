/*
 * Base presenter that keeps its view between attachView and detachView and publishes lifecycle
 * events to subscribers; onDestroy emits DESTROY, then drops the view.
 */
package com.sj4399.android.sword.uiframework.mvp.presenter;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

import rx.subjects.PublishSubject;

/**
 * MvpPresenter是所有Presenter的父类<br>
 * 包含view的绑定与解绑等操作
 */
public abstract class MvpPresenter<V extends SfBaseView> {
    protected V mPresenterView;
    /**
     * Only onDestroy emits here; a PublishSubject gives late subscribers no earlier events.
     */
    protected final PublishSubject<RxLifeCycleEvent> lifeCycleSubject = PublishSubject.create();

    /**
     * 绑定view
     *
     * @param view
     */
    public void attachView(V view) {
        Logger.log("SfBasePresenter", "attachView=" + view);
        mPresenterView = view;
    }

    /**
     * 解除绑定
     */
    public void detachView() {
        mPresenterView = null;
    }


    /**
     * 停止
     */
    public void onDestroy() {
        // Emitted before detachView, so handlers run while the view is still set.
        lifeCycleSubject.onNext(RxLifeCycleEvent.DESTROY);
        detachView();
    }

    /**
     * 刷新. Does nothing here; presenters that reload their view's data override it.
     */
    public void refresh() {
    }
}
