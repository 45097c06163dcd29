/*
 * Loads one page of news from the news service and hands it to the view. Page 1 replaces the held
 * list and the shown items, and any later page is appended to the view. The page's hasNext flag
 * then shows or hides the load-more footer. A failure ends the loading state and reports the error
 * along with whether the list was still empty.
 */
package com.sj4399.gamehelper.wzry.app.ui.news;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;

public class HomeNewsPresenter extends HomeNewsContract.HomeNewsBasePresenter {

  @Override public void loadData(final int page) {
    // The full loading view appears only while nothing has been loaded, so a refresh over existing
    // items skips it.
    if (dataList.isEmpty()) {
      // first load
      mPresenterView.showLoading();
    }
    ServiceLocator.getNewsService()
        .getNewsLists(page)
        .compose(RxTransformers.bindUntilEvent(
                lifeCycleSubject,
                RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<PageListEntity<NewsInfoEntity>>() {

          @Override
          public void onSuccess(PageListEntity<NewsInfoEntity> data) {
            handleNewsPage(data);
          }

          public void handleNewsPage(PageListEntity<NewsInfoEntity> newsPageEntity) {
            mPresenterView.loadCompleted();
            // Only page 1 touches dataList; a later page goes straight to showMoreData without
            // being added to it.
            if (page == 1) {
              dataList.clear();
              // A null list leaves dataList empty but is still passed on to showNewListData.
              if (newsPageEntity.list != null) {
                dataList.addAll(newsPageEntity.list);
              }
              mPresenterView.showNewListData(newsPageEntity.list);
            } else {
              mPresenterView.showMoreData(newsPageEntity.list);
            }
            if (newsPageEntity.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }

          @Override public void onError(int errorCode, String errorMsg) {
            mPresenterView.loadCompleted();
            onLoadFailed(dataList.isEmpty(), errorCode, errorMsg);
          }
        });
  }
}
