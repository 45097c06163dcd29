/*
 * Loads past treasure pages from the welfare service and pushes them to the view. loadData shows a
 * loading state only when nothing is cached, and keeps its subscription until the DESTROY
 * lifecycle event. On success, command 1 replaces both the cached dataList and the view's list,
 * while any other command only appends on screen. The load-more footer is then shown or hidden
 * according to hasNext. On error, loading ends and the failure is reported together with whether
 * the list is still empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.past;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class PastTreasurePresenter extends PastTreasureContract.PastTreasureBasePresenter {

    @Override
    public void loadData(final int commandType) {
        // Only an empty list gets the full loading state, so reloading over rows already on screen
        // keeps them visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // Binding until DESTROY drops a late response once the screen is destroyed, so callbacks
        // do not reach a view that is gone.
        ServiceLocator.getWelfareCenterService().getPastTreasureList(commandType)
                .compose(RxTransformers.<PastTreasureListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PastTreasureListEntity>() {
                    @Override
                    public void onSuccess(PastTreasureListEntity data) {
                        onListLoaded(data);
                    }

                    public void onListLoaded(PastTreasureListEntity data) {
                        PageListEntity tmpData = data.treasure;
                        if (mPresenterView != null) {
                            // Ends the loading indicator before the rows are handed over.
                            mPresenterView.loadCompleted();
                        }
                        // Command 1 means replace: dataList is cleared and refilled so that a
                        // later error check sees the real state. Any other value appends on screen
                        // only, and dataList keeps just the first page.
                        if (commandType == 1) {
                            dataList.clear();
                            if (tmpData.list != null) {
                                dataList.addAll(tmpData.list);
                            }
                            mPresenterView.showNewListData(tmpData.list);
                        } else {
                            mPresenterView.showMoreData(tmpData.list);
                        }
                        // hasNext decides whether the view offers another page.
                        if (tmpData.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Ends the loading indicator before the failure is reported.
                        if (mPresenterView != null) {
                            mPresenterView.loadCompleted();
                        }
                        // Passing dataList.isEmpty() lets the error handling tell a failed first load
                        // from a failed later page.
                        onLoadFailed(dataList.isEmpty(), errorCode, message);
                    }
                });
    }
}
