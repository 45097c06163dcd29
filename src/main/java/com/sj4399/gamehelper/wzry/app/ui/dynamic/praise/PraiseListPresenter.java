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
    public void setId(String id) {
        this.id = id;
    }
    @Override
    public void loadPage(int page) {
        // The full loading view appears only when nothing is loaded yet. Paging over existing rows
        // does not show it.
        if (dataSource.isEmpty()) {
            view.showLoading();
        }
        ServiceLocator.getPraiseService().getPraiseList(id,page)
                .compose(ResultTransformers.<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>unwrapResult())
                .compose(RxTransformers.<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>() {
                    @Override
                    public void onSuccess(DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>> result) {
                        handleListResult(result);
                    }
                    public void handleListResult(DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>> result) {
                        view.loadCompleted();
                        /**
                         * 没有点赞列表时不处理
                         */
                        if (result == null||result.praise==null) {
                            return;
                        }

                        // dataSource is refilled only on page 1. Later pages are appended to the
                        // view alone.
                        if (page == 1) {
                            dataSource.clear();
                            dataSource.addAll(result.praise.list);
                            view.showNewListData(result.praise.list);
                        } else {
                            view.showMoreData(result.praise.list);
                        }
                        // hasNext decides whether the load-more footer is shown after each page.
                        if (result.praise.hasNext) {
                            view.showLoadMoreView();
                        } else {
                            view.hideLoadmoreView();
                        }
                    }
                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        view.loadCompleted();
                        // The empty flag tells showLoadError whether any rows exist yet.
                        showLoadError(dataSource.isEmpty(), errorCode, errorMessage);
                    }
                });
    }

    @Override
    void handleError(String uid, int error, int pos) {
        // Forwards uid, follow code and list position to FollowHelper.followUser.
        FollowHelper.followUser(uid,error,pos);
    }
}
