/*
 * Loads the home hot tab in two chained requests, the broadcast texts first and then the page of
 * home data, so the view receives both together. Page 1 fills the header and replaces the cached
 * page list; later pages only append news. Both requests run on the io scheduler, deliver on the
 * main thread and stop at the DESTROY lifecycle event.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot;

import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.List;

public class HomeHotPresenter extends HomeHotContract.Presenter {

    @Override
    public void loadData(final int page) {
        // 没有缓存数据时，显示加载视图
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        // A failed broadcast request does not stop the load: its error path continues with a null
        // list, which makes the view hide the broadcast strip.
        ServiceLocator.getHomeService().getBroadcast().compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.<PageListEntity<String>>getIoMainTransformer())
                .compose(RxTransformers.<PageListEntity<String>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<PageListEntity<String>>() {
                    @Override
                    public void onSuccess(PageListEntity<String> response) {
                        // The broadcast list is fetched for every page, but only a page 1 result
                        // passes it to the view.
                        loadHomeData(page, response.list);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        loadHomeData(page, null);
                    }
                });
    }

    private void loadHomeData(final int page, final List<String> broadcastList) {
        ServiceLocator.getHomeService().getHomeData(page).compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.<HomeIndexEntity>getIoMainTransformer())
                .compose(RxTransformers.<HomeIndexEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<HomeIndexEntity>() {
                    @Override
                    public void onSuccess(HomeIndexEntity response) {
                        // Completion is signalled before the response is inspected, so even a null
                        // response ends the loading state without other changes.
                        mPresenterView.loadCompleted();

                        if (response != null) {

                            PageListEntity<NewsInfoEntity> pageData = response.news;

                            if (page == 1) {
                                // 当为首页时，刷新界面
                                mPresenterView.showHeaderSlider(response.sliders);
                                mPresenterView.showGameItem(response.gameInfo);
                                mPresenterView.showBroadCast(broadcastList);
                                // 首页数据加载完成后，重置缓存
                                dataList.clear();
                                // The cache then holds just this first page, which is what the
                                // later isEmpty checks see.
                                dataList.add(pageData);
                                mPresenterView.showNewListData(pageData.list);
                            } else {
                                mPresenterView.showMoreData(pageData.list);
                            }
                            // 判断是否没有更多的分页
                            if (pageData.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        mPresenterView.loadCompleted();
                        // The first argument is true only while no page is cached, for example a
                        // failed first load, and false when a later page fails after page 1
                        // succeeded.
                        onLoadFailed(dataList.isEmpty(), code, msg);
                    }
                });
    }
}
