package com.sj4399.gamehelper.wzry.app.ui.store.treasure.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

/**
 * Loads the user's treasure list one page at a time.
 */
public class MyTreasurePresenter extends MyTreasureContract.Presenter {

    @Override
    public void loadPage(final int page) {
        // Full-screen loading only while nothing is loaded yet; later pages rely on the load-more
        // footer.
        if (dataList.isEmpty()) {
            view.showLoading();
        }
        ServiceLocator.getWelfareCenterService().getMyTreasureList(page)
                .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TreasureListEntity>() {
                    @Override
                    public void onSuccess(TreasureListEntity data) {
                        handleResponse(data);
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        view.loadCompleted();
                        // Passes whether the list is still empty, so an error on a later page does
                        // not replace the rows already shown.
                        showError(dataList.isEmpty(), errorCode, errorMsg);
                    }

                    public void handleResponse(TreasureListEntity data) {
                        PageListEntity treasure = data.treasure;
                        view.loadCompleted();
                        // Page 1 replaces the stored and shown data; any other page is appended.
                        if (page == 1) {
                            dataList.clear();
                            dataList.add(treasure.list);
                            view.showNewListData(treasure.list);
                        } else {
                            view.showMoreData(treasure.list);
                        }
                        // hasNext alone decides whether the load-more footer stays visible.
                        if (treasure.hasNext) {
                            view.showLoadMoreView();
                        } else {
                            view.hideLoadmoreView();
                        }
                    }
                });
    }
}
