package com.sj4399.gamehelper.wzry.app.ui.video;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.CurrentPageListEntity;
import com.sj4399.gamehelper.wzry.data.model.VideoIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class HomeVideoPresenter extends HomeVideoContract.VideoPresenter {

    @Override
    public void loadData(final int page) {
        // The full-screen loading state shows only while no page is held, which is the first load.
        // Later dataList rely on the list's load-more mPresenterView.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getVideoService().getVideoIndex(page)
                .compose(ResultTransformers.<VideoIndexEntity>unwrapResult())
                .compose(RxTransformers.<VideoIndexEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<VideoIndexEntity>() {
                    @Override
                    public void onSuccess(VideoIndexEntity data) {
                        showVideoIndex(data);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // Passing dataList.isEmpty() tells the error handler whether any content is
                        // already on screen.
                        HomeVideoPresenter.this.onLoadFailed(dataList.isEmpty(), code, msg);
                    }

                    public void showVideoIndex(VideoIndexEntity data) {
                        mPresenterView.loadCompleted();
                        // On a null payload the loading state is still cleared, but the list and
                        // header stay as they were.
                        if (data != null) {
                            CurrentPageListEntity pageEntity = data.videos;
                            // Page 1 resets the stored dataList and redraws the header and list. Any
                            // other page only appends rows and is never added to dataList.
                            if (page == 1) {
                                dataList.clear();
                                dataList.add(pageEntity);

                                mPresenterView.showHeaderModule(data.sliders, data.sections, data.categories);
                                mPresenterView.showNewListData(pageEntity.list);
                            } else {
                                mPresenterView.showMoreData(pageEntity.list);
                            }
                            // The load-more view follows the server's hasNext flag on every
                            // successful page.
                            if (data.videos.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }
                });
    }
}
