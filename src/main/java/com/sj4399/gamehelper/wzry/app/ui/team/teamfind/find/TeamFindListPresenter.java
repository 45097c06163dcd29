/*
 * Loads pages of team lists of one type from the team service and hands them to the view. A page 1
 * result clears and replaces the list, and later pages are appended. Requests are cut off at the
 * DESTROY lifecycle event, and the load-more footer is shown or hidden according to each page's
 * hasNext flag.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;
import java.util.List;

public class TeamFindListPresenter extends TeamFindListContract.Presenter {

  private String type;

  public TeamFindListPresenter(String type) {
    this.type = type;
  }

  /**
   * Holds the rows of the first page passed to showNewListData, and is cleared before each page 1
   * result is added.
   */
  private List<DisplayItem> items = new ArrayList<>();

  @Override public void loadData(final int page) {
    // The full-screen loading view appears only while nothing has been loaded; later pages and
    // reloads of a filled list skip it.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getTeamService()
        .getTeamList(page, type, "")
        .compose(ResultTransformers.<PageListEntity<TeamListItemEntity>>unwrapResult())
        .compose(
            RxTransformers.<PageListEntity<TeamListItemEntity>>bindUntilEvent(lifeCycleSubject,
                RxLifeCycleEvent.DESTROY))
        .subscribe(
            new ResponseSubscriber<PageListEntity<TeamListItemEntity>>() {
              @Override public void onSuccess(PageListEntity<TeamListItemEntity> data) {
                handleTeamList(data);
              }

              public void handleTeamList(PageListEntity<TeamListItemEntity> list) {
                // loadCompleted runs first on both success and error, so the loading state ends
                // before the list changes.
                mPresenterView.loadCompleted();
                if (page == 1) {
                  dataList.clear();
                  items.clear();
                  if (list.list != null) {
                    dataList.addAll(list.list);
                    items.addAll(list.list);
                  }
                  mPresenterView.showNewListData(items);
                } else {
                  // Each later page gets a new list, so the field items keeps only page 1; for
                  // example, page 2 with 10 rows sends just those 10 rows to showMoreData.
                  List<DisplayItem> items = new ArrayList<DisplayItem>();
                  if (list.list != null) {
                    items.addAll(list.list);
                  }
                  mPresenterView.showMoreData(items);
                }
                if (list.hasNext) {
                  mPresenterView.showLoadMoreView();
                } else {
                  mPresenterView.hideLoadmoreView();
                }
              }

              @Override public void onError(int code, final String msg) {
                mPresenterView.loadCompleted();
                // dataList.isEmpty() tells the error handler whether anything is already on screen.
                onLoadFailed(dataList.isEmpty(), code, msg);
              }
            });
  }
}
