/*
 * Loads pages of users followed by uid from the follow list service and feeds them to the view.
 * Each request is unwrapped from the result wrapper and bound to the DESTROY lifecycle event. Page
 * 1 replaces dataList and either shows the list or an empty state. Later pages are handed to the
 * view only, not added to dataList. Every response first calls loadCompleted, and hasNext toggles
 * the load-more footer. Follow and unfollow requests are forwarded to FollowHelper.followUser.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MyFollowListPresenter extends MyFollowListContract.MyFollowPresenter {
    /**
     * Replaced by the constructor argument; "0" remains only until then.
     */
    private String uid = "0";

    public MyFollowListPresenter(String uid) {
        this.uid = uid;
    }

    @Override
    public void loadData(final int page) {
        // The full loading state appears only while nothing is loaded yet, so later pages load
        // without it.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getMyFollowListService()
                .getMyFollowList(uid, page)
                .compose(ResultTransformers.<PageListEntity<MyFollowEntity>>unwrapResult())
                .compose(RxTransformers.<PageListEntity<MyFollowEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<MyFollowEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<MyFollowEntity> entity) {
                        onListLoaded(entity);
                    }

                    public void onListLoaded(PageListEntity<MyFollowEntity> data) {
                        mPresenterView.loadCompleted();
                        // A null response only ends the loading state and leaves the list and
                        // footer untouched.
                        if (data != null) {
                            // For example, a page 1 with an empty or null list clears dataList,
                            // shows the empty message and returns before the load-more footer is
                            // touched.
                            if (page == 1) {
                                dataList.clear();
                                if (data.list == null || data.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.current_no_follow), null);
                                    return;
                                }
                                dataList.addAll(data.list);
                                //刷新列表数据
                                mPresenterView.showNewListData(data.list);
                            } else {
                                //加载更多列表数据
                                mPresenterView.showMoreData(data.list);
                            }
                            // Shows the footer that requests the next page when the server reports
                            // more, and hides it otherwise.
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
                        // Passes whether nothing has been loaded yet, together with the error code
                        // and message, to the base failure handling.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }

    @Override
    void showFollowMessage(String uid, int type, int position) {
        // Type, uid and position are passed through unchanged from the fragment's follow event.
        FollowHelper.followUser(uid, type, position);
    }
}
