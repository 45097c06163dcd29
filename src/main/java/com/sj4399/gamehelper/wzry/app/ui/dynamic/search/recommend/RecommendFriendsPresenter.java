/*
 * Loads recommended friends from the dynamic search service, pushes them to the view, and passes
 * follow actions on to FollowHelper. loadData unwraps the paged result and drops its subscription
 * when the lifecycle emits DESTROY. On success it fills dataList and drives the empty, list and
 * load-more views; on failure it reports through onLoadFailed. handleError is the entry point the
 * fragment calls for follow and unfollow.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search.recommend;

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

public class RecommendFriendsPresenter extends RecommendFriendsContract.BasePresenter {


    @Override
    public void loadData(final int page) {
        // The loading view is shown only while nothing is loaded, so a refresh over existing rows
        // skips it.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getDynamicSearchNickNameService()
                .getRecommentFriendsData()
                .compose(ResultTransformers.<PageListEntity<NewFansEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<NewFansEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<NewFansEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<NewFansEntity> data) {
                        handleResult(data);
                    }

                    public void handleResult(PageListEntity<NewFansEntity> data) {
                        // Loading ends before the null check, so a null body stops the loading
                        // state and changes nothing else.
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            // Page 1 replaces dataList. An empty result shows the empty state and
                            // returns before the load-more view is touched.
                            if (page == 1) {
                                dataList.clear();
                                if (data.list == null || data.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.find_nothing), null);
                                    return;
                                } else {
                                    dataList.addAll(data.list);
                                    mPresenterView.showNewListData(data.list);
                                }
                            } else {
                                mPresenterView.showMoreData(data.list);
                            }
                            // hasNext decides whether the load-more footer is shown or hidden.
                            if (data.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Whether dataList is empty is passed along, so the error can differ between
                        // a first load and a later one.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }

    @Override
    void handleError(String uid, int type, int index) {
        FollowHelper.followUser(uid, type, index);
    }
}
