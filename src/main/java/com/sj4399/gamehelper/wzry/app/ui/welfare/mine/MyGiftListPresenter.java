/*
 * Fetches one page of the user's claimed gifts and drives the view. The first page replaces the
 * list or shows an empty message. Later pages are appended, and the response's hasNext flag
 * controls the load-more footer.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.mine;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class MyGiftListPresenter extends MyGiftListContract.MyGiftListPresenterBase {

  @Override
  public void loadData(final int page) {
    // The full loading view appears only when no items are held yet.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getWelfareCenterService()
        .getMyGiftList(page)
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override public void onSuccess(Object data) {
            // This is an unchecked cast, so the service must deliver a PageListEntity of
            // MyGiftEntity here.
            handleResult((PageListEntity<MyGiftEntity>) data);
          }

          public void handleResult(PageListEntity<MyGiftEntity> gift) {
            mPresenterView.loadCompleted();
            // This uses the requested page number, not a page field from the response. gift and
            // gift.list must be non-null, since both are read without checks.
            if (page == 1) {
              dataList.clear();
              // dataList holds the page's items, so an empty first page leaves it empty.
              dataList.addAll(gift.list);
              if (gift.list.isEmpty()) {
                mPresenterView.showEmpty("您当前还没有领取礼包", null);
              } else {
                mPresenterView.showNewListData(gift.list);
              }
            } else {
              // Later pages are appended even when empty, and no empty message is shown for them.
              mPresenterView.showMoreData(gift.list);
            }
            if (gift.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }

          @Override public void onError(int code, String reason) {
            mPresenterView.loadCompleted();
            // When the first load fails, dataList is empty and the base handler sees that nothing
            // is on screen.
            onLoadFailed(dataList.isEmpty(), code, reason);
          }

        });
  }
}
