/*
 * Loads search results page by page for a search type and keyword, and pushes them to the bound
 * IView. Both fields start empty and are sent as they are, so setSearchParams is expected to run
 * before the first load. Each loadData call requests one page, unwraps the result, and is
 * cancelled when the lifecycle reaches DESTROY. Page 1 replaces the view's list and reports
 * suggestions, later pages are appended, and hasNext picks the load-more or no-more footer.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

/**
 * @desction:视频搜索中心逻辑
 */
public class SearchVideoPresenter extends SearchVideoContract.SearchVideoPresenterBase {
    /**
     * Sent as the first request argument; the fragments set it to "2" or "3".
     */
    private String searchType = "";
    private String keyword = "";

    public void setSearchParams(String searchType, String keyword) {
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    public void loadData(final int page) {
        // The loading state is shown only while no items are held, so a later page or a refresh
        // over existing items does not cover the list.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getSearchVideoService()
                .getVideoData(searchType, String.valueOf(page), keyword)
                .compose(ResultTransformers.<SearchResultIndexEntity>unwrapResult())
                .compose(RxTransformers.<SearchResultIndexEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SearchResultIndexEntity>() {
                    @Override
                    public void onSuccess(SearchResultIndexEntity searchResultIndexEntity) {
                        handleResult(searchResultIndexEntity);
                    }

                    public void handleResult(SearchResultIndexEntity searchResultIndexEntity) {
                        // Loading ends first, even when the unwrapped result is null. A null
                        // result then changes nothing else in the view.
                        mPresenterView.loadCompleted();
                        if (searchResultIndexEntity != null) { //data not null
                            // Page 1 replaces the contents, with suggestions shown before the
                            // list. dataList holds the page's items, so an empty first page
                            // leaves it empty.
                            if (page == 1) {
                                dataList.clear();
                                mPresenterView.showNoResult(searchResultIndexEntity.keywords);
                                if (searchResultIndexEntity.list != null) {
                                    dataList.addAll(searchResultIndexEntity.list);
                                }
                                mPresenterView.showNewListData(searchResultIndexEntity.list);
                            } else {
                                mPresenterView.showMoreData(searchResultIndexEntity.list);
                            }
                            // For any non-null result, page 1 included, the footer follows the
                            // latest response's hasNext.
                            if (searchResultIndexEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.showNoMoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        mPresenterView.loadCompleted();
                        // The flag tells onLoadFailed whether the list is still empty, for example
                        // true when a first load fails before any items are held.
                        SearchVideoPresenter.this.onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }
}
