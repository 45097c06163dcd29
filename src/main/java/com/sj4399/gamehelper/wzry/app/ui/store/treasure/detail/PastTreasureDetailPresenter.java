/*
 * Fetches the detail of a past treasure draw by its id and hands it to the view. A loading
 * indicator is shown first. On success the view gets the goods detail, the winner together with
 * the user's codes, and the user's own codes. On failure it gets the server message. The request
 * is bound to the lifecycle subject, so its result is dropped once DESTROY is emitted.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureDetailEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

/**
 * 往期夺宝详情
 */
public class PastTreasureDetailPresenter extends TreasureDetailContract.TreasureDetailBasePresenter {

    private String treasureId;

    public PastTreasureDetailPresenter(String treasureId) {
        this.treasureId = treasureId;
    }

    @Override
    public void refresh() {
        mPresenterView.showLoading();
        ServiceLocator.getWelfareCenterService().getPastTreasureDetail(treasureId).compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object o) {
                // onSuccess receives a plain Object, and this cast assumes getPastTreasureDetail
                // emits a TreasureDetailEntity.
                handleDetail((TreasureDetailEntity) o);
            }

            public void handleDetail(TreasureDetailEntity o) {
                mPresenterView.hideLoading();
                mPresenterView.showDetail(o.detail);
                // The user's code list is passed with the winner entry.
                mPresenterView.showTreasureWinner(o.lucky, o.code);
                mPresenterView.showMyTreasureNum(o.code);
            }

            @Override
            public void onError(int errorCode, String message) {
                mPresenterView.showError(message);
            }
        });
    }
}
