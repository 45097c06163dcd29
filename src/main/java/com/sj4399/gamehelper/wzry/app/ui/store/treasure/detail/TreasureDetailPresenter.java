/*
 * Fetches the detail of a current treasure draw by its id. A loading indicator is shown first. On
 * success it hides the indicator and shows the goods detail and the user's codes, but no winner.
 * On failure the view shows the server message. The request stops delivering results once the
 * lifecycle subject emits DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class TreasureDetailPresenter extends TreasureDetailContract.TreasureDetailBasePresenter {

    private String treasureId;

    public TreasureDetailPresenter(String treasureId) {
        this.treasureId = treasureId;
    }

    @Override
    public void refresh() {
        mPresenterView.showLoading();
        ServiceLocator.getWelfareCenterService().getTreasureDetail(treasureId).compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object o) {
                // The cast assumes getTreasureDetail emits a TreasureDetailEntity; any other type
                // would throw ClassCastException here.
                handleDetail((TreasureDetailEntity) o);
            }

            public void handleDetail(TreasureDetailEntity o) {
                // Loading is hidden before the content calls, so the detail replaces the
                // indicator.
                mPresenterView.hideLoading();
                mPresenterView.showDetail(o.detail);
                mPresenterView.showMyTreasureNum(o.code);
            }

            @Override
            public void onError(int errorCode, String message) {
                mPresenterView.showError(message);
            }
        });
    }
}
