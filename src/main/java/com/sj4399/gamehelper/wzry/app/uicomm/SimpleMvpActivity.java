/*
 * MVP activity base that opts out of the RxBus, has no loading target view, creates no presenter
 * and ignores bundle extras; subclasses override only what they need.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.os.Bundle;
import android.view.View;

import com.sj4399.android.sword.uiframework.mvp.MvpActivity;
import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;

public abstract class SimpleMvpActivity<P extends MvpPresenter> extends MvpActivity<P> {

    @Override
    protected boolean isBindRxBus() {
        return false;
    }


    @Override
    protected void onRxEventSubscriber() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected P createPresenter() {
        // A null presenter is returned unless a subclass overrides this.
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }
}
