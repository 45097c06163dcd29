/*
 * Loads pages of new fans from the remote service and hands follow changes to FollowHelper.
 * loadData clears and refills dataList from page 1. It then tells the view whether to replace
 * rows, append rows or show the empty message, and whether to show or hide the load-more footer.
 * The request is unwrapped from the server result and dropped on DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.event.DurationHolder;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * 最新粉丝
 */
public class NewFansPresenter extends NewFansContract.Presenter {
    @Override
    public void loadData(final int page) {
        // The loading view appears only while dataList is empty, so paging and refreshing keep the
        // current rows on screen.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getNewFansService()
                .getNewFansList(page)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<NewFansEntity> result) {
                        onFansLoaded(result);
                    }

                    public void onFansLoaded(PageListEntity<NewFansEntity> newFansEntity) {
                        // loadCompleted runs first on both success and error, so loading ends
                        // whatever the result.
                        mPresenterView.loadCompleted();
                        // A null result only ends loading and leaves the footer as it was.
                        if (newFansEntity != null) {
                            if (page==1) {
                                dataList.clear();
                                // An empty first page shows the no-fans message and returns before
                                // the footer is updated.
                                if (newFansEntity.list==null || newFansEntity.list.size()==0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_fans_content), null);
                                    return;
                                }
                                dataList.addAll(newFansEntity.list);
                                mPresenterView.showNewListData(newFansEntity.list);
                                RxEventBus.getInstance().post(new DurationHolder(2));
                            } else {
                                // Later pages go only to the view; dataList is not extended with
                                // them.
                                mPresenterView.showMoreData(newFansEntity.list);
                            }

                            // hasNext decides the footer: true shows load-more and false hides it.
                            if (newFansEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        mPresenterView.loadCompleted();
                        onLoadFailed(dataList.isEmpty(), code, message);
                    }
                });
    }

    @Override
    void changeFollowState(final String uid, int type, final int position) {
        // The uid, type and position pass through unchanged. The fragment has already confirmed an
        // unfollow (type 2) before this call.
        FollowHelper.followUser(uid, type, position);
    }
}
