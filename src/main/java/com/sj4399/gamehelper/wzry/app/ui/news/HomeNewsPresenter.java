package com.sj4399.gamehelper.wzry.app.ui.news;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;

public class HomeNewsPresenter extends HomeNewsContract.HomeNewsBasePresenter {

  /**
   * Page 1 replaces the list; any other page appends to it.
   */
  @Override public void loadNews(final int page) {
    // The full-screen loading view shows only while nothing is loaded yet. Later pages rely on the
    // footer instead.
    if (mDataList.isEmpty()) {
      // first load
      mView.showLoading();
    }
    // Bound until DESTROY, so a response that arrives after the view is gone is dropped and mView
    // is not touched.
    ServiceLocator.getHomeService()
        .getNewsLists(page)
        .compose(RxTransformers.bindUntilEvent(
                lifecycleSubject,
                RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<PageListEntity<NewsInfoEntity>>() {

          @Override
          public void onSuccess(PageListEntity<NewsInfoEntity> data) {
            handleNewsPage(data);
          }

          public void handleNewsPage(PageListEntity<NewsInfoEntity> newsPageEntity) {
            mView.loadCompleted();
            if (page == 1) {
              mDataList.clear();
              mDataList.add(newsPageEntity.list);
              mView.showNewListData(newsPageEntity.list);
            } else {
              mView.showMoreData(newsPageEntity.list);
            }
            // hasNext alone decides whether the load-more footer stays visible.
            if (newsPageEntity.hasNext) {
              mView.showLoadMoreView();
            } else {
              mView.hideLoadmoreView();
            }
          }

          @Override public void onError(int errorCode, String errorMsg) {
            mView.loadCompleted();
            // Passing the emptiness flag lets the base presenter decide between a full error
            // screen and a lighter message when data is already shown.
            handleError(mDataList.isEmpty(), errorCode, errorMsg);
          }
        });
  }
}
