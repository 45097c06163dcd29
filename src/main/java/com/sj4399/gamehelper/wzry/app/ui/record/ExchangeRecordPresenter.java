/*
 * Loads one page of exchange records of one type from the remote service and drives the list view
 * with the result. loadData unwraps the response and binds the request to the presenter's DESTROY
 * lifecycle. On success, page 1 resets the shared dataList and later pages go straight to the
 * view, and then the load-more footer is shown or hidden from hasNext. A failure ends the loading
 * state and reports whether any data had been loaded yet.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

/**
 * 兑换记录分页
 */
public class ExchangeRecordPresenter extends
        ExchangeRecordContract.BasePresenter {
    /**
     * Kept as a string: each request parses it with Integer.parseInt and it is compared with "1"
     * to pick the empty message, so it must be a decimal integer such as "1" or "2".
     */
    private String exchangeType;

    public ExchangeRecordPresenter(String exchangeType) {
        this.exchangeType = exchangeType;
    }

    @Override
    public void loadData(final int page) {
        // 首次加载时显示duang效果
        if (this.dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getExchangeRecordListService().getExchangeRecordList(Integer.parseInt(exchangeType), page)
                .compose(ResultTransformers.<ExchangeRecordIndexEntity>unwrapResult())
                .compose(RxTransformers.<ExchangeRecordIndexEntity>bindUntilEvent(lifeCycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ExchangeRecordIndexEntity>() {
                    @Override
                    public void onSuccess(ExchangeRecordIndexEntity data) {
                        onRecordsLoaded(data);
                    }

                    public void onRecordsLoaded(ExchangeRecordIndexEntity list) {
                        // Ends the loading state first, even for a null body; a null body changes
                        // nothing else, so the footer stays as it was.
                        mPresenterView.loadCompleted();
                        if (list != null) {
                            if (page == 1) {
                                // Page 1 replaces dataList rather than adding to it, so a refresh
                                // does not pile up duplicate rows.
                                dataList.clear();
                                dataList.addAll(list.list);
                                // An empty first page shows an empty state instead of the list:
                                // type "1" gets the coin message and any other type gets the
                                // debris message; for example, type "2" with zero rows shows the
                                // debris text.
                                if (list.list.isEmpty()) {
                                    if (exchangeType.equals("1")) {
                                        mPresenterView.showEmpty("没有助币兑换记录哦~", null);
                                    } else {
                                        mPresenterView.showEmpty("没有碎片兑换记录哦~", null);
                                    }
                                } else {
                                    mPresenterView.showNewListData(list.list);
                                }
                            } else {
                                mPresenterView.showMoreData(list.list);
                            }

                            // Runs for every page, including an empty first page, so the footer
                            // always follows the server's hasNext flag.
                            if (list.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Passing dataList.isEmpty() lets onLoadFailed tell a failed first load
                        // apart from a failure while rows are already shown.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
