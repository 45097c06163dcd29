/*
 * Fetches one page of received praise from the remote service, unwraps the result and hands it to
 * the list view. Page 1 resets the stored data and either shows an empty state or the new list;
 * later pages are appended. The load-more footer follows the response's hasNext flag, and errors
 * go to the shared failure handler.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.praise;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Loads received praise page by page into the presenter's dataList.
 */
public class ReceivedPraisePresenter extends ReceivedPraiseContract.Presenter {
    @Override
    public void loadData(final int page) {
        // The loading indicator is shown only when nothing has been loaded yet, so paging or
        // refreshing over existing rows does not show it.
        if (dataList.isEmpty()) mPresenterView.showLoading();
        ServiceLocator.getReceivedPraiseListService().receivedPriaseList(page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        handleResult((PageListEntity<PraiseEntity>) data);
                    }

                    public void handleResult(PageListEntity<PraiseEntity> data) {
                        // The loading state ends before the result is checked, so a null result
                        // still ends it.
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            if (page == 1) {
                                dataList.clear();
                                // An empty or missing list on page 1 shows the empty message and
                                // returns before the load-more footer is updated.
                                if (data.list == null || data.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_praise_content), null);
                                    return;
                                }
                                dataList.add(data.list);
                                mPresenterView.showNewListData(data.list);
                                // Posted only after a non-empty first page has been shown.
                                RxEventBus.getInstance().post(new DurationHolder(1));
                            } else {
                                mPresenterView.showMoreData(data.list);
                            }
                            // The footer is shown only while the server reports more pages.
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
                        // Passes whether nothing is loaded yet, so a failed first load can be
                        // handled differently from a failed later page.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
                    }
                });
    }
}
