/*
 * Loads one page of a category's video list from the remote service and pushes it into the view.
 * Page 1 replaces dataList and the view's list; any other page is handed to the view to append.
 * hasNext decides whether the load-more footer appears. Results stop arriving once
 * lifeCycleSubject emits DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.videocategory.VideoCategoryEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class VideoCategoryPresenter extends  VideoCategoryContract.VideoCategoryBasePresenter{
    private String categoryId;
    public VideoCategoryPresenter(String categoryId){
        this.categoryId = categoryId;
    }
    @Override
    public void loadData(final int page) {
        // The loading indicator appears only when nothing has been loaded yet, so a refresh or
        // next-page request over existing items does not cover them.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        // The page number goes to the service as a string; page 2 is sent as "2".
        ServiceLocator.getVideoCategoryService().getVideoCategoryList(categoryId, String.valueOf(page))
                .compose(ResultTransformers.<VideoCategoryEntity>unwrapResult())
                .compose(RxTransformers.<VideoCategoryEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<VideoCategoryEntity>() {
                    @Override
                    public void onSuccess(VideoCategoryEntity videoCategoryEntity) {
                        mPresenterView.loadCompleted();
                        // A null result still ends the loading state above but leaves the list and
                        // the load-more footer unchanged.
                        if (videoCategoryEntity != null) {
                            // the first page replaces the current data, later pages are appended
                            if (page == 1) {
                                dataList.clear();
                                if (videoCategoryEntity.list != null) {
                                    dataList.addAll(videoCategoryEntity.list);
                                }
                                mPresenterView.showNewListData(videoCategoryEntity.list);
                            } else {
                                mPresenterView.showMoreData(videoCategoryEntity.list);
                            }
                            if (videoCategoryEntity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mPresenterView.loadCompleted();
                        // The first argument is true when the request failed before any data was
                        // loaded, because dataList is still empty.
                        onLoadFailed(dataList.isEmpty(), errorCode, msg);
                    }
                });
    }
}
