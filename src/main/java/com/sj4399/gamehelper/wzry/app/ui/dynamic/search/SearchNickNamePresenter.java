/*
 * Loads pages of nickname-search results for the stored keyword from the dynamic search service,
 * unwraps the result, and drops the subscription on DESTROY. Page 1 replaces dataList and shows an
 * empty state when no users come back. Later pages are passed on to the view through showMoreData.
 * After each non-empty result, hasNext decides whether the load-more footer is shown. Errors end
 * the loading state and report whether any data was already on screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class SearchNickNamePresenter extends SearchNickNameContract.SearchNickNameBasePresenter {
    /**
     * Starts as "", so loadData before setKeyword searches with an empty keyword.
     */
    private String keyword = "";

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    @Override
    public void loadData(final int page) {
        // The full loading view appears only when nothing is listed yet, so a refresh or load-more
        // keeps the current rows on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getDynamicSearchNickNameService().getDynamicSearchData(page,keyword)
            .compose(ResultTransformers.unwrapResult())
            .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object entity) {
                        handleResult((PageListEntity<NewFansEntity>) entity);
                    }

                    public void handleResult(PageListEntity<NewFansEntity> pageEntity) {
                        mPresenterView.loadCompleted();
                        // A null page entity only ends the loading state; the list and the footer
                        // stay as they were.
                        if (pageEntity != null) {
                            if (page == 1) {
                                dataList.clear();
                                // A null list and an empty list both end in the same "find
                                // nothing" state, and the return skips the footer update.
                                if (null == pageEntity.list) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.find_nothing), null);

                                    return;
                                }
                                if (pageEntity.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.find_nothing), null);

                                    return;
                                }

                                dataList.addAll(pageEntity.list);
                                mPresenterView.showNewListData(pageEntity.list);
                            } else {
                                mPresenterView.showMoreData(pageEntity.list);
                            }
                            // Reached for a non-empty first page or for any later page.
                            if (pageEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();

                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mPresenterView.loadCompleted();
                        // The flag tells onLoadFailed whether nothing was shown yet, for example
                        // on a failed first load, or whether rows already exist.
                        onLoadFailed(dataList.isEmpty(), code, message);
                    }
                });
    }

    @Override
    void search(String keyword, int page,  int pageSize) {
        FollowHelper.followUser(keyword, page, pageSize);
    }
}
