/*
 * Loads one page of a user's visitors from the visitor service and hands it to the view, keeping
 * the items in the inherited dataList. Page 1 replaces dataList or shows an empty message. Later
 * pages go to showMoreData without being added to dataList. The hasNext flag then picks whether
 * the load-more footer is shown. The request is bound to the lifecycle subject until DESTROY, and
 * follow toggles are passed straight to FollowHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class VisitorPresenter extends VisitorContract.Presenter {

    private String userId = "0";

    public VisitorPresenter(String userId) {
        this.userId = userId;
    }

    @Override
    public void loadData(final int page) {
        // The full loading state is shown only when nothing is on screen yet; on a refresh or a
        // next-page load the current list stays visible.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // unwrapResult turns the service reply into the PageListEntity payload before
        // ResponseSubscriber splits it into onSuccess or onError.
        ServiceLocator.getVisitorService()
                .getVisitorList(page, userId)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<VisitorEntity>>() {
                    @Override
                    public void onSuccess(PageListEntity<VisitorEntity> result) {
                        handleResult(result);
                    }

                    public void handleResult(PageListEntity<VisitorEntity> result) {
                        // loadCompleted runs before the null check, so the view's loading state
                        // ends even when the result is null.
                        mPresenterView.loadCompleted();
                        if (result != null) {
                            // page is the final argument captured from loadData. Example: page 1
                            // with an empty or null list clears dataList, shows the no-message
                            // text and returns before the hasNext check. Page 1 with items refills
                            // dataList.
                            if (page == 1) {
                                dataList.clear();
                                if (result.list == null || result.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.current_no_message), null);
                                    return;
                                }
                                dataList.addAll(result.list);
                                mPresenterView.showNewListData(result.list);
                            } else {
                                // dataList only ever holds page 1 items, so the isEmpty checks in
                                // loadData and onError depend on page 1 alone.
                                mPresenterView.showMoreData(result.list);
                            }

                            if (result.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errCode, String msg) {
                        mPresenterView.loadCompleted();
                        // The first argument tells onLoadFailed whether the list shown to the user
                        // is empty.
                        onLoadFailed(dataList.isEmpty(), errCode, msg);
                    }
                });
    }

    @Override
    void updateFollow(String followId, int isFollow, int position) {
        FollowHelper.followUser(followId, isFollow, position);
    }
}
