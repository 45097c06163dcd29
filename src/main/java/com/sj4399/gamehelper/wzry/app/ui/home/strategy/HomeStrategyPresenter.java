/*
 * Loads paged strategy news for the selected job and hero and pushes it to the view. setFilter
 * stores the ids, clears the cached list when either id changed, and calls refresh. loadData
 * requests a page for the stored ids; on success it updates the job tabs when present, replaces or
 * appends the list by page number, and toggles the load-more footer by hasNext. Whether dataList
 * is empty decides if the loading view is shown and how failures are reported.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.StrategyInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class HomeStrategyPresenter extends HomeStrategyContract.HomeStrategyBasePresenter {

    private boolean mFilterChanged = false;
    private String mJobId = "";
    private String mHeroId = "";


    @Override
    public void setFilter(String jobId, String heroId) {

        // Clearing on a change makes the next loadData see an empty list and show the loading view
        // instead of the old results.
        if (!this.mJobId.equals(jobId)) {
            mFilterChanged = true;
            dataList.clear();
        } else if (this.mJobId.equals(jobId) && !this.mHeroId.equals(heroId)) {
            mFilterChanged = true;
            dataList.clear();
        } else {
            mFilterChanged = false;
        }

        this.mJobId = jobId;
        this.mHeroId = heroId;

        refresh();
    }

    @Override
    public void loadData(int page) {
        // The loading view appears only when nothing is cached, as on the first load or right
        // after a filter change; fetching a later page keeps the list visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getNewsService().getStrategyList(mJobId, mHeroId, page)
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {

                    @Override
                    public void onSuccess(Object data) {

                        handleResponse((StrategyInfoEntity) data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // The empty flag lets onLoadFailed tell a blank first load from a failed
                        // later page.
                        onLoadFailed(dataList.isEmpty(), code, msg);

                    }

                    public void handleResponse(StrategyInfoEntity strategyInfo) {

                        mPresenterView.loadCompleted();

                        if (strategyInfo.heroJob != null) {
                            Logger.info("HomeStrategyPresenter", strategyInfo.heroJob.toString());
                            mPresenterView.showHeroJobsTab(strategyInfo.heroJob);
                        }

                        List<NewsInfoEntity> strategyInfoList = strategyInfo.list;

                        // Only a null list on page 1 counts as empty; an empty non-null list still
                        // goes to showNewListData.
                        if (page == 1 && strategyInfo.list == null) {
                            mPresenterView.showEmpty(ResourceUtil.getString(R.string.lce_state_empty), null);
                        } else {
                            if (page == 1) {
                                dataList.clear();
                                // dataList holds the page's items, so an empty first page
                                // leaves it empty for loadData and onError.
                                dataList.addAll(strategyInfo.list);

                                mPresenterView.showNewListData(strategyInfoList);
                            } else {
                                // Later pages go to the view only and are not added to dataList.
                                mPresenterView.showMoreData(strategyInfoList);
                            }
                        }

                        // This runs for both empty and data results, so the footer follows the
                        // server's hasNext either way.
                        if (strategyInfo.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }

                    }
                });

    }
}
