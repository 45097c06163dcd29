package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCenterPresenter extends ExchangeCenterContract.Presenter {

    private List<DisplayItem> items = new ArrayList<>();

    @Override
    public void loadPage(final int page) {
        // The full-screen loading shows only when no first page is stored yet. Later pages and
        // reloads do not show it.
        if (mDataList.isEmpty()) {
            mView.showLoading();
        }
        ServiceLocator.getWelfareCenterService()
                .getExchangeList(page)
                .compose(RxTransformers.<ExchangeListEntity>getIoMainTransformer())
                .compose(RxTransformers.<ExchangeListEntity>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeListEntity>() {
                    @Override
                    public void onSuccess(ExchangeListEntity data) {
                        onListLoaded(data);
                    }

                    public void onListLoaded(ExchangeListEntity data) {
                        PageListEntity<ExchangeGoodsEntity> exchangeListEntity = data.exchange;
                        mView.loadCompleted();
                        // Page 1 replaces the stored data. The page list is added as one element,
                        // so after a first page of 10 goods mDataList.size() is 1, even when the
                        // list is empty.
                        if (page == 1) {
                            mDataList.clear();
                            mDataList.add(exchangeListEntity.list);
                            mView.showNewListData(exchangeListEntity.list);
                        } else {
                            // Later pages go only to the view; mDataList is not updated for them.
                            mView.showMoreData(exchangeListEntity.list);
                        }
                        // hasNext alone decides whether the load-more footer shows.
                        if (exchangeListEntity.hasNext) {
                            mView.showLoadMoreView();
                        } else {
                            mView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // Refresh and load-more indicators stop on errors as well as on success.
                        mView.loadCompleted();
                        // The first argument is true only while no first page has been stored.
                        handleError(mDataList.isEmpty(), errorCode, errorMessage);
                    }
                });
    }
}
