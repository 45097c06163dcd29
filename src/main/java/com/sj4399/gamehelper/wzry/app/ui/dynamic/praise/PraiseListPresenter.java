/*
 * Loads praise list pages for the id set by setId and feeds them to the view, and passes follow
 * requests through to FollowHelper. Each loadData call makes one service request whose result is
 * unwrapped and bound to the DESTROY lifecycle event. ResponseSubscriber callbacks handle the
 * result, and each callback first ends the view's loading state.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.praise;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseWrapper;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;

public class PraiseListPresenter extends PraiseListContract.Presenter {
    private String id ;
    /**
     * Call this before refresh or loadData, since the id is read each time a request is built.
     */
    public void setId(String id) {
        this.id = id;
    }
    @Override
    public void loadData(int page) {
        // The loading view is shown only while dataList is empty, so fetching a later page of a
        // filled list does not show it.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getPraiseService().getPraiseList(id,page)
                .compose(ResultTransformers.<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>unwrapResult())
                .compose(RxTransformers.<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>() {
                    @Override
                    public void onSuccess(DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>> result) {
                        handleListResult(result);
                    }
                    public void handleListResult(DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>> result) {
                        mPresenterView.loadCompleted();
                        /**
                         * 没有点赞列表时不处理
                         */
                        if (result == null||result.praise==null) {
                            return;
                        }

                        // dataList is refilled only on page 1. Later pages are appended to the
                        // view alone.
                        if (page == 1) {
                            dataList.clear();
                            dataList.addAll(result.praise.list);
                            mPresenterView.showNewListData(result.praise.list);
                        } else {
                            mPresenterView.showMoreData(result.praise.list);
                        }
                        // hasNext decides whether another page can be requested: true keeps the
                        // load-more view and false hides it.
                        if (result.praise.hasNext) {
                            mPresenterView.showLoadMoreView();
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        mPresenterView.loadCompleted();
                        // onLoadFailed learns whether any rows are held: true when page 1 fails on
                        // an empty list, false when page 3 fails after page 1 has loaded.
                        onLoadFailed(dataList.isEmpty(), errorCode, errorMessage);
                    }
                });
    }

    @Override
    void handleError(String uid, int error, int pos) {
        // The error argument is the action code taken from the fragment's FollowActionEvent; it
        // goes to FollowHelper unchanged, along with the uid and position.
        FollowHelper.followUser(uid,error,pos);
    }
}
