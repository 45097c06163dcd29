/*
 * Loads search keyword suggestions for the view. loadData requests them from the search service
 * with the stored type, the page number and the filter, and hands the keyword list to
 * showNewListData. Failures go to onLoadFailed.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class SearchPresenter extends SearchContract.BasePresenter {
    private String mSearchType = "";
    private String mFilter = "";

    public SearchPresenter(String type, String filter) {
        mSearchType = type;
        mFilter = filter;

    }

    @Override
    public void loadData(int page) {
        // The loading view appears only while dataList is empty.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // The page number is sent as text, and the subscription is tied to lifeCycleSubject until
        // its DESTROY event.
        ServiceLocator.getSearchService().getKeyWordsData(mSearchType, String.valueOf(page), mFilter)
                .compose(ResultTransformers.<SearchNewsIndexEntity>unwrapResult())
                .compose(RxTransformers.<SearchNewsIndexEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<SearchNewsIndexEntity>() {
                    @Override
                    public void onSuccess(SearchNewsIndexEntity data) {
                        showKeywords(data);
                    }

                    public void showKeywords(SearchNewsIndexEntity data) {
                        // loadCompleted runs before the null check, so the loading view is hidden
                        // even when data is null.
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            mPresenterView.showNewListData(data.keywords);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Passes the same dataList.isEmpty() test that decided whether to show the
                        // loading view.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }

                });

    }

}
