/*
 * Loads one page of the user's treasure records from the welfare service and passes it to the
 * view. The loading indicator appears only while nothing has been loaded yet. The subscription is
 * bound until the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class MyTreasurePresenter extends MyTreasureContract.Presenter {

    @Override
    public void loadData(final int page) {
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getWelfareCenterService().getMyTreasureList(page)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TreasureListEntity>() {
                    @Override
                    public void onSuccess(TreasureListEntity data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mPresenterView.loadCompleted();
                        // dataList.isEmpty() tells onLoadFailed whether anything is on screen yet,
                        // which separates a failed first load from a failed later page.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }

                    public void handleResponse(TreasureListEntity data) {
                        PageListEntity treasure = data.treasure;
                        mPresenterView.loadCompleted();
                        // Page 1 replaces dataList and the view's list. Later pages are only
                        // appended in the view, so dataList holds first-page items only.
                        if (page == 1) {
                            dataList.clear();
                            if (treasure.list != null) {
                                dataList.addAll(treasure.list);
                            }
                            mPresenterView.showNewListData(treasure.list);
                        } else {
                            mPresenterView.showMoreData(treasure.list);
                        }
                        // The response's hasNext flag decides whether the load-more view stays
                        // visible after this page.
                        if (treasure.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                });
    }
}
