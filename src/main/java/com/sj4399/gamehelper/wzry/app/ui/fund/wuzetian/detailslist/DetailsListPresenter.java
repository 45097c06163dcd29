/*
 * Loads one page of fund details, unwraps the result and binds the request to the lifecycle until
 * DESTROY. Page 1 clears dataList and replaces the view's list, and later pages are appended to
 * the view. The load-more footer is then shown or hidden from hasNext.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.detailslist;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class DetailsListPresenter extends DetailsListContract.DetailsListBasePresenter {

    @Override
    public void loadData(final int page) {
        // The loading view is shown only while the presenter holds no items, so paging and
        // refreshing a filled list keep the content on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getFundService()
                .getWuzetianDetailsData(page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(
                        lifeCycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<FundNoticeEntity>>() {

                    @Override
                    public void onSuccess(PageListEntity<FundNoticeEntity> data) {
                        handleSuccess(data);
                    }

                    public void handleSuccess(PageListEntity<FundNoticeEntity> data) {
                        mPresenterView.loadCompleted();
                        // When data is null, only loadCompleted runs; the list and the footer are
                        // left as they were.
                        if (data != null) {
                            // Page 1 is the refresh case, so the old items are dropped before the
                            // new ones are stored.
                            if (page == 1) {
                                dataList.clear();
                                if (data.list != null && !data.list.isEmpty()) {
                                    dataList.addAll(data.list);
                                    mPresenterView.showNewListData(data.list);
                                } else {
                                    // An empty first page shows an empty message, and the footer
                                    // is still set below from hasNext.
                                    mPresenterView.showEmpty("暂无明细内容~", null);
                                }
                            } else {
                                // data.list is passed to the view as it is, even when it is null.
                                mPresenterView.showMoreData(data.list);
                            }
                            if (data.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mPresenterView.loadCompleted();
                        // Passes whether the presenter holds no items yet, along with the error
                        // code and message, so the base class can handle a first-load failure
                        // apart from a later one.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }
}
