package com.sj4399.gamehelper.wzry.app.ui.welfare.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

/**
 * Loads the user's received gifts page by page.
 */
public class MyGiftListPresenter extends MyGiftListContract.MyGiftListPresenterBase {

  @Override
  public void loadData(final int page) {
    if (dataList.isEmpty()) {
      view.showLoading();
    }
    ServiceLocator.getWelfareCenterService()
        .getMyGiftList(page)
        .compose(RxTransformers.bindUntilEvent(lifecycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override public void onSuccess(Object data) {
            // The response is assumed to be a page of MyGiftEntity, with a non-null list.
            handleResult((PageListEntity<MyGiftEntity>) data);
          }

          public void handleResult(PageListEntity<MyGiftEntity> gift) {
            view.loadCompleted();
            // Here paging follows the requested page, not the page number in the response.
            if (page == 1) {
              dataList.clear();
              // Even an empty first page leaves one element in dataList. Later loads then skip the
              // full-screen loading view.
              dataList.add(gift.list);
              if (gift.list.isEmpty()) {
                // The empty state is shown only for page 1. An empty later page just appends
                // nothing.
                view.showEmpty("您当前还没有领取礼包", null);
              } else {
                view.showNewListData(gift.list);
              }
            } else {
              view.showMoreData(gift.list);
            }
            if (gift.hasNext) {
              view.showLoadMoreView();
            } else {
              view.hideLoadmoreView();
            }
          }

          @Override public void onError(int code, String reason) {
            view.loadCompleted();
            // With nothing kept yet, the error is handled as full-screen.
            handleError(dataList.isEmpty(), code, reason);
          }

        });
  }
}
