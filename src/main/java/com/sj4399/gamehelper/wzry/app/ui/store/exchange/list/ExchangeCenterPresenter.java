/*
 * Loads the exchange goods list page by page from the welfare center service and sends each result
 * to the list view. The base RefreshPresenter owns dataList and calls loadData with a page number.
 * Loading is shown only while dataList is empty, so a reload with items on screen keeps them
 * visible. The hasNext flag of each page decides whether the view offers loading more, and
 * failures are passed to onLoadFailed along with whether anything is stored.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeGoodsEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ExchangeCenterPresenter extends ExchangeCenterContract.Presenter {

    private List<DisplayItem> items = new ArrayList<>();

    @Override
    public void loadData(final int page) {
        // The full loading state appears only on an empty list; a pull-to-refresh over existing
        // items keeps them on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // The request runs on an IO thread with results on the main thread, and it is dropped at
        // DESTROY.
        ServiceLocator.getWelfareCenterService()
                .getExchangeList(page)
                .compose(RxTransformers.<ExchangeListEntity>getIoMainTransformer())
                .compose(RxTransformers.<ExchangeListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeListEntity>() {
                    @Override
                    public void onSuccess(ExchangeListEntity data) {
                        onListLoaded(data);
                    }

                    public void onListLoaded(ExchangeListEntity data) {
                        // The goods page is wrapped inside the response's exchange field.
                        PageListEntity<ExchangeGoodsEntity> exchangeListEntity = data.exchange;
                        // The refresh or load-more indicator is stopped before the data is
                        // applied, on success as on error.
                        mPresenterView.loadCompleted();
                        // Page 1 replaces the stored data with the page's goods, so an empty first
                        // page leaves dataList empty.
                        if (page == 1) {
                            dataList.clear();
                            if (exchangeListEntity.list != null) {
                                dataList.addAll(exchangeListEntity.list);
                            }
                            mPresenterView.showNewListData(exchangeListEntity.list);
                        } else {
                            // Later pages go only to the view; dataList is not updated for them.
                            mPresenterView.showMoreData(exchangeListEntity.list);
                        }
                        // For example, a page with hasNext true shows the load-more footer, so the
                        // user can ask for page + 1; false removes it.
                        if (exchangeListEntity.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.loadCompleted();
                        // The empty flag tells the base class whether to show a full error screen
                        // or keep the existing items.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMessage);
                    }
                });
    }
}
