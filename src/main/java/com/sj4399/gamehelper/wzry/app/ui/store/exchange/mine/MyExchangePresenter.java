/*
 * Loads one page of the exchange list from the welfare service and hands it to the view. Page 1
 * replaces the cached dataList and goes to showNewListData. Later pages go to showMoreData, and
 * hasNext decides whether the load-more footer is shown. The request is bound to the presenter
 * lifecycle and stops at DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class MyExchangePresenter extends MyExchangeContract.Presenter {
    @Override
    public void loadData(final int page) {
        // The loading view appears only when nothing is cached, so refreshing over items already
        // on screen keeps them visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getWelfareCenterService().getMyExchangeList(page)
                .compose(RxTransformers.<ExchangeTreasureListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeTreasureListEntity>() {
                    @Override
                    public void onSuccess(ExchangeTreasureListEntity entity) {
                        handleResult(entity);
                    }

                    public void handleResult(ExchangeTreasureListEntity entity) {
                        PageListEntity<ExchangeTreasureEntity> listEntity = entity.exchange;
                        // loadCompleted runs on both success and error, so the refresh indicator
                        // ends either way.
                        mPresenterView.loadCompleted();

                        // Page 1 resets dataList to the new items; that list is what the isEmpty
                        // checks at the start of loadData and in onError read.
                        if (page == 1) {
                            dataList.clear();
                            // A null list leaves dataList empty and still passes null to
                            // showNewListData, which then shows the empty state.
                            if (listEntity.list != null) {
                                dataList.addAll(listEntity.list);
                            }
                            mPresenterView.showNewListData(listEntity.list);
                        } else {
                            mPresenterView.showMoreData(listEntity.list);
                        }
                        // hasNext false hides the footer, so no further page is requested from it.
                        if (listEntity.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Passes whether anything is cached so onLoadFailed can tell a failed
                        // first load from a failure with items already shown.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
