/*
 * Loads a user's fans page by page from the fans service and gives each page to the list view.
 * Follow changes go to FollowHelper.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class MyFansListPresenter extends MyFansListContract.FansPresenterBase {

  private String userId = "0";

  public MyFansListPresenter(String userId) {
    this.userId = userId;
  }

  @Override public void loadData(final int page) {
    // The loading state shows only when dataList is empty, so paging or refreshing over a filled
    // list keeps it visible.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator
        .getMyFansService()
        .getMyFansList(userId, page)
        .compose(ResultTransformers.<PageListEntity<NewFansEntity>>unwrapResult())
        .compose(RxTransformers.<PageListEntity<NewFansEntity>>bindUntilEvent(lifeCycleSubject,
            RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<PageListEntity<NewFansEntity>>() {
          @Override public void onSuccess(PageListEntity<NewFansEntity> fansEntityPageListEntity) {
            showFans(fansEntityPageListEntity);
          }

          public void showFans(PageListEntity<NewFansEntity> fansEntityPageListEntity) {
            mPresenterView.loadCompleted();
            // A null page ends loading and leaves the list and footer as they were.
            if (fansEntityPageListEntity == null) {
              return;
            }
            if (page == 1) {
              dataList.clear();
              // An empty first page shows the "no fans" empty state and returns before the footer
              // logic.
              if (fansEntityPageListEntity.list == null || fansEntityPageListEntity.list.size() == 0) {
                mPresenterView.showEmpty(ResourceUtil.getString(R.string.no_fans), null);
                return;
              }
              dataList.addAll(fansEntityPageListEntity.list);
              mPresenterView.showNewListData(fansEntityPageListEntity.list);
            } else {
              // Later pages go only to the view; dataList keeps just the first page.
              mPresenterView.showMoreData(fansEntityPageListEntity.list);
            }
            if (fansEntityPageListEntity.hasNext) {
              mPresenterView.showLoadMoreView();
            } else {
              mPresenterView.hideLoadmoreView();
            }
          }

          @Override public void onError(int errorCode, String errorMessage) {
            mPresenterView.loadCompleted();
            // Whether dataList is empty at the time of the error is passed on to onLoadFailed
            // along with the error code and message.
            onLoadFailed(dataList.isEmpty(), errorCode, errorMessage);
          }
        });
  }

  @Override void applyFollowAction(String userId, int action, int type) {
    // Passes all three values straight to FollowHelper.followUser in the same order.
    FollowHelper.followUser(userId, action, type);
  }
}
