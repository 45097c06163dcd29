/*
 * Loads one page of the user's prizes and drives the list view. Page 1 replaces the cached
 * dataList and the view's list, or shows the empty state when the server returns an empty list;
 * later pages go to showMoreData. After any success the load-more footer is shown or hidden by
 * hasNext. On failure, the base onLoadFailed is told whether anything is cached.
 */
package com.sj4399.gamehelper.wzry.app.ui.myprize;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

public class MyPrizePresenter extends MyPrizeContract.MyPrizeBasePresenter {


    @Override
    public void loadData(final int page) {
        // The full-screen loading view appears only while nothing is cached, so a refresh of a
        // filled list keeps its rows visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getMyPrizeService()
                .getMyPrizeList(page)
                .compose(RxTransformers.<PageListEntity<MySkinPrizeEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<MySkinPrizeEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<MySkinPrizeEntity> myPrizesPageEntityPageListEntity) {
                        handlePrizeList(myPrizesPageEntityPageListEntity);
                    }

                    @Override
                    public void onError(int errCode, String message) {
                        // loadCompleted runs first so the refresh or load-more indicator stops on
                        // failure as well.
                        mPresenterView.loadCompleted();
                        onLoadFailed(dataList.isEmpty(), errCode, message);

                    }

                    public void handlePrizeList(PageListEntity<MySkinPrizeEntity> data) {
                        mPresenterView.loadCompleted();
                        if (page == 1) {//首页
                            // An empty list on page 1 clears the cache and shows the empty state,
                            // whose action opens the skin list in MyPrizeFragment. A null list
                            // does not count as empty here.
                            if (data.list != null && data.list.isEmpty()) {
                                dataList.clear();
                                mPresenterView.showEmpty("您还没有任何奖品哦", "抽皮肤 >");
                                return;
                            }
                            dataList.clear();
                            if (data.list != null) {
                                dataList.addAll(data.list);
                            }
                            mPresenterView.showNewListData(data.list);
                        } else {
                            mPresenterView.showMoreData(data.list);
                        }
                        // hasNext only decides whether the load-more footer stays; on page 2 with
                        // hasNext false, for example, the footer is hidden.
                        if (data.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                });
    }


}
