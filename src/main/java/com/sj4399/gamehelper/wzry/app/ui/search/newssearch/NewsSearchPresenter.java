/*
 * Loads pages of news search results for the search type and keyword given to setSearchParams, and
 * pushes them to the view. Page 1 replaces the shared dataList and also hands the returned
 * keywords to showNoResult. Later pages go only to showMoreData. The hasNext flag then chooses
 * between the load-more and no-more footers. A failed request reports the error code and message,
 * plus whether dataList is still empty, and the request stops delivering once the lifecycle
 * reaches DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class NewsSearchPresenter extends NewsSearchContract.NewsSearchBasePresenter {

    /**
     * Both values stay empty strings until setSearchParams runs; the fragment sets them when it
     * creates the presenter and again on each new search.
     */
    private String searchType = "";
    private String keyword = "";

    public void setSearchParams(String searchType, String keyword) {
        this.searchType = searchType;
        this.keyword = keyword;
    }

    @Override
    public void loadData(final int page) {
        // The loading view appears only while dataList holds nothing, as on a first load.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // The page number is sent as text, so page 2 becomes "2". unwrapResult turns the response
        // into a SearchNewsIndexEntity before the subscriber sees it.
        ServiceLocator.getSearchService().getKeyWordsData(searchType, String.valueOf(page), keyword)
                .compose(ResultTransformers.<SearchNewsIndexEntity>unwrapResult())
                .compose(RxTransformers.<SearchNewsIndexEntity>bindUntilEvent(lifeCycleSubject,
                        RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SearchNewsIndexEntity>() {

                    @Override
                    public void onSuccess(SearchNewsIndexEntity testDatas) {
                        handleResult(testDatas);
                    }

                    public void handleResult(SearchNewsIndexEntity testDatas) {
                        mPresenterView.loadCompleted();
                        // A null result only ends the loading state: the list, the keywords and
                        // the footers are left as they were.
                        if (testDatas != null) {
                            if (page == 1) {
                                dataList.clear();
                                if (testDatas.list != null) {
                                    dataList.addAll(testDatas.list);
                                }
                                mPresenterView.showNewListData(testDatas.list);
                                mPresenterView.showNoResult(testDatas.keywords);
                            } else {
                                mPresenterView.showMoreData(testDatas.list);
                            }

                            if (testDatas.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.showNoMoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // dataList.isEmpty() tells onLoadFailed whether there are results on
                        // screen to keep.
                        NewsSearchPresenter.this.onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
