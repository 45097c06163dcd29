/*
 * Fetches one page of comment messages from the remote service and passes the result to the list
 * view. Each call unwraps the response and drops its subscription at DESTROY. It then always
 * signals loadCompleted and shows the first page, the empty state, an appended page or a load
 * failure. Whether the inherited dataList is empty decides if the loading view appears and is
 * reported to onLoadFailed.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Loads comment messages page by page. Page 1 resets dataList; other pages only go to the mPresenterView.
 */
public class DynamicCommentsPresenter extends DynamicCommentsContract.DynamicCommentsBasePresenter {

    @Override
    public void loadData(final int page) {
        // The loading view appears only while nothing is held, for example on the first load, so
        // later pages keep the current rows visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getDynamicCommentsService().getDynamicCommentsList(page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.<PageListEntity<DynamicCommentsEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<DynamicCommentsEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<DynamicCommentsEntity> entity) {
                        handleResult(entity);
                    }

                    public void handleResult(PageListEntity<DynamicCommentsEntity> listEntity) {
                        mPresenterView.loadCompleted();
                        // A null body only ends the loading indicator, and the rows and load-more
                        // state stay as they were.
                        if (listEntity != null) {
                            if (page == 1) {
                                dataList.clear();
                                // For an empty first page, dataList is already cleared, the
                                // no-comment message is shown and the method returns before the
                                // load-more view is touched.
                                if (listEntity.list == null || listEntity.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_comment_content), null);
                                    return;
                                }
                                dataList.addAll(listEntity.list);
                                mPresenterView.showNewListData(listEntity.list);
                                // Posted only after a non-empty first page, never for later pages.
                                RxEventBus.getInstance().post(new DurationHolder(3));

                            } else {
                                mPresenterView.showMoreData(listEntity.list);
                            }
                            // hasNext toggles the load-more footer; for example, a first page with
                            // hasNext false hides it.
                            if (listEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Reports the code and msg together with whether dataList is empty at the
                        // moment of failure.
                        DynamicCommentsPresenter.this.onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
