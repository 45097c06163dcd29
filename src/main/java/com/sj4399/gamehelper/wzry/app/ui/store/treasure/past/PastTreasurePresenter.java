package com.sj4399.gamehelper.wzry.app.ui.store.treasure.past;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class PastTreasurePresenter extends PastTreasureContract.PastTreasureBasePresenter {

    @Override
    public void loadList(final int commandType) {
        // The loading view is shown only before anything has loaded, so a refresh over existing
        // data keeps the list visible.
        if (items.isEmpty()) {
            view.showLoading();
        }
        // Dropped on DESTROY so that no callback reaches a destroyed view.
        ServiceLocator.getWelfareCenterService().getPastTreasureList(commandType)
                .compose(RxTransformers.<PastTreasureListEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PastTreasureListEntity>() {
                    @Override
                    public void onSuccess(PastTreasureListEntity data) {
                        onListLoaded(data);
                    }

                    public void onListLoaded(PastTreasureListEntity data) {
                        PageListEntity tmpData = data.treasure;
                        if (view != null) {
                            view.loadCompleted();
                        }
                        // Type 1 is a refresh: it resets items and replaces the list. Any other
                        // value appends a page without touching items.
                        if (commandType == 1) {
                            items.clear();
                            items.add(tmpData.list);
                            view.showNewListData(tmpData.list);
                        } else {
                            view.showMoreData(tmpData.list);
                        }
                        // hasNext decides whether the load-more footer stays.
                        if (tmpData.hasNext) {
                            view.showLoadMoreView();
                        } else {
                            view.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        if (view != null) {
                            view.loadCompleted();
                        }
                        // Passing items.isEmpty() lets the error handling tell a failed first load
                        // from a failed later page.
                        handleLoadError(items.isEmpty(), errorCode, message);
                    }
                });
    }
}
