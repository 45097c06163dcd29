/*
 * Loads one page of the user's coin records for a single type and pushes the result to the view.
 * It shows loading only while dataList is empty. The request is unwrapped with ResultTransformers,
 * and the response is handled in handleCoinInfo. Page 1 replaces dataList and shows either the new
 * list or a type-specific empty message. Any later page is only handed to showMoreData. The
 * hasNext flag on each response decides whether the load-more footer stays visible. An error ends
 * loading and goes to onLoadFailed, which is told whether any data has been shown yet.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinInfoEntity;

/**
 * 收入和支出presenter
 */

public class IncomeAndExpensesPresenter extends IncomeAndExpensesContract.Presenter {
    /**
     * Record type sent with the request; 1 selects the expenses empty text, and any other value
     * selects the income text.
     */
    private int type;

    public IncomeAndExpensesPresenter(int type) {
        this.type = type;

    }

    @Override
    public void loadData(final int page) {
        // The full loading view appears only for the first load; refreshes and later pages keep
        // the current list on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        // The response is dropped once the lifeCycleSubject reaches DESTROY, so view is never touched
        // after the screen is gone.
        ServiceLocator.getUserIncomeAndExpensesService().getUserIncomeAndexpensesList(type, page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<CoinInfoEntity>() {
                    @Override
                    public void onSuccess(CoinInfoEntity value) {
                        handleCoinInfo(value);
                    }

                    public void handleCoinInfo(CoinInfoEntity coinInfoEntity) {
                        // Loading ends on any success, even when the body is null; a null body
                        // changes nothing else.
                        mPresenterView.loadCompleted();
                        if (coinInfoEntity != null) {
                            // Page 1 means a fresh load or refresh, so the stored list is replaced
                            // rather than appended to.
                            if (page == 1) {
                                dataList.clear();
                                dataList.addAll(coinInfoEntity.list);
                                // An empty first page shows a message that depends on type instead
                                // of an empty list.
                                if (coinInfoEntity.list.isEmpty()) {
                                    if (type == 1) {
                                        mPresenterView.showEmpty("没有支出记录哦~", null);
                                    } else {
                                        mPresenterView.showEmpty("没有收入记录哦~", null);
                                    }
                                } else {
                                    mPresenterView.showNewListData(coinInfoEntity.list);
                                }
                            } else {
                                mPresenterView.showMoreData(coinInfoEntity.list);
                            }

                            // hasNext on every response, whatever the page, decides whether the
                            // load-more footer stays.
                            if (coinInfoEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mPresenterView.loadCompleted();
                        // dataList.isEmpty() tells onLoadFailed whether any data has been shown
                        // yet.
                        onLoadFailed(dataList.isEmpty(), errorCode, message);
                    }

                });
    }
}
