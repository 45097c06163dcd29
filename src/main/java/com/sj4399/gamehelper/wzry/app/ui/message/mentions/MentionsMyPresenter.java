/*
 * Loads one page of mentions from the remote service and routes it to the view, bound to the
 * presenter's lifecycle so late responses after DESTROY are dropped. Page 1 resets dataList and
 * the list, or shows the empty message when the server returns none; any later page is appended to
 * the view. After a non-empty result the load-more footer follows hasNext, and on failure dataList
 * decides what kind of failure the base presenter reports.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.mentions;

import android.util.Log;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.mentions.MentionsEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Loads mentions page by page: page 1 replaces the cached list, and later pages go straight to the
 * mPresenterView.
 */
public class MentionsMyPresenter extends MentionsMyContract.MentionsMyBasePresenter {
    @Override
    public void loadData(final int page) {

        // The full loading indicator appears only while nothing has been cached, so paging or
        // refreshing over existing data does not cover the list.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        // unwrapResult strips the response wrapper so the subscriber receives the PageListEntity
        // itself; server errors arrive in onError with a code and message.
        ServiceLocator.getMentionsMyService().getMentionsMyList(page)
                .compose(ResultTransformers.<PageListEntity<MentionsEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<MentionsEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<MentionsEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<MentionsEntity> pageListData) {
                        handleResult(pageListData);
                    }

                    public void handleResult(PageListEntity<MentionsEntity> pageListData) {
                        // Called first so the refresh or load-more spinner stops even when the
                        // result is null or empty.
                        mPresenterView.loadCompleted();
                        // A null result stops here: the spinner is stopped, but the list and
                        // load-more footer are left unchanged.
                        if (pageListData != null) {
                            if (page == 1) {
                                dataList.clear();
                                // With an empty first page the method returns after showing the
                                // empty message, so neither showNewListData nor the load-more
                                // toggle below runs and dataList stays cleared.
                                if (pageListData.list == null || pageListData.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_at_content),null);
                                    return;
                                }
                                dataList.addAll(pageListData.list);
                                mPresenterView.showNewListData(pageListData.list);
                                // Posted only after a non-empty first page, with 4 as its
                                // argument.
                                RxEventBus.getInstance().post(new DurationHolder(4));
                            } else {
                                // Later pages go only to the view; dataList keeps just the first
                                // page's items.
                                mPresenterView.showMoreData(pageListData.list);
                            }
                            // Example: page 1 with hasNext true shows the footer so the next page
                            // can be requested; a page with hasNext false hides it.
                            if (pageListData.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mPresenterView.loadCompleted();
                        Log.i("code+message", code + message);
                        // The flag tells the base presenter whether anything is already on screen:
                        // if page 2 fails after page 1 loaded 20 items, dataList is not empty and
                        // false is passed, while a failed first load passes true.
                        onLoadFailed(dataList.isEmpty(), code, message);
                    }
                });
    }
}
