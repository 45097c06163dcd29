/*
 * Loads one page of the welfare list and routes it to the view. The service call always fetches
 * both kinds of entry for the given type, and handleResult picks either the activity list or the
 * gift list. An empty or missing list shows an empty message. Otherwise, showPage uses the page
 * number in the response to decide between replacing and appending rows, and it toggles the
 * load-more footer.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ActivityEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.GiftEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.WelfareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class WelfareCenterPresenter extends WelfareCenterContract.WelfarePresenterBase {
  //活动
  public static final String TYPE_ACTIVITY = "1";
  /**
   * "1" selects activities and any other value selects gifts; it is passed to the service and also
   * compared in handleResult.
   */
  public String type;

  public WelfareCenterPresenter(String type) {
    this.type = type;
  }

  @Override
  public void loadData(final int page) {
    // The full loading view appears only when nothing has been shown yet, so paging and refreshing
    // over existing rows keep the list visible.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getWelfareCenterService()
        .getActivities(page, type)
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override
          public void onSuccess(Object data) {
            handleResult((WelfareEntity) data);
          }

          // For example, type "1" reads welfareEntity.activity, while type "2" or any other value
          // reads welfareEntity.gift.
          public void handleResult(WelfareEntity welfareEntity) {
            mPresenterView.loadCompleted();
            if (type.equals(TYPE_ACTIVITY)) {
              showActivities(welfareEntity.activity);
            } else {
              showGifts(welfareEntity.gift);
            }
          }

          private void showGifts(PageListEntity<GiftEntity> gift) {
            if (gift == null || gift.list == null || gift.list.isEmpty()) {
              mPresenterView.showEmpty("暂时还没有礼包哦~", null);
            } else {
              showPage(gift);
            }
          }

          private void showActivities(PageListEntity<ActivityEntity> referralsList) {
            if (referralsList == null
                || referralsList.list == null
                || referralsList.list.isEmpty()) {
              mPresenterView.showEmpty("暂时还没有活动哦~", null);
            } else {
              showPage(referralsList);
            }
          }

          private void showPage(PageListEntity referralsList) {
            // This branch keys on the page number the response reports, not on the requested page.
            // dataList receives the whole list as a single element, which is enough to make the
            // isEmpty checks in loadData and onError see that data exists.
            if (referralsList.page == 1) {
              dataList.clear();
              dataList.add(referralsList.list);
              mPresenterView.showNewListData(referralsList.list);
            } else {
              mPresenterView.showMoreData(referralsList.list);
            }
            // hasNext true shows the load-more footer so a further page can be requested; false
            // hides it.
            if (referralsList.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }

          @Override
          public void onError(int code, String reason) {
            mPresenterView.loadCompleted();
            // Passing dataList.isEmpty() tells the base handler whether the failure left the
            // screen with no data at all.
            onLoadFailed(dataList.isEmpty(), code, reason);
          }
        });
  }
}
