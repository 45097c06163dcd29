/*
 * Loads pages of one user's energy list from the energy list service, feeds them to the view, and
 * hands follow requests to FollowHelper. loadData unwraps the service result and is bound to end
 * at DESTROY. Page 1 resets dataList and shows either the empty state or the new list; later pages
 * are appended in the view only. hasNext then shows or hides the load-more footer. Errors end the
 * loading state and report to onLoadFailed whether nothing has been loaded yet.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.energy;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.FollowHelper;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class EnergyListPresenter extends EnergyListContract.EnergyPresenterBase {

    private String uid = "";

    public EnergyListPresenter(String uid) {
        this.uid = uid;
    }

    @Override
    public void loadData(final int page) {
        // The full loading view appears only when nothing is cached, so a refresh over existing
        // rows doesn't blank them.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }
        ServiceLocator.getEnergyListService()
                      .requestEnergyList(page, uid)
                      .compose(ResultTransformers.<PageListEntity<MyFollowEntity>>unwrapResult())
                      .compose(RxTransformers
                              .<PageListEntity<MyFollowEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                      .subscribe(new ResponseSubscriber<PageListEntity<MyFollowEntity>>() {
                          @Override
                          public void onSuccess(PageListEntity<MyFollowEntity> result) {
                              handleResult(result);
                          }

                          public void handleResult(PageListEntity<MyFollowEntity> result) {
                             // Loading is marked complete before the null check, so a null result
                             // ends the spinner and changes nothing else.
                             mPresenterView.loadCompleted();
                              if (result != null) {
                                  if (page == 1) {
                                      // Clearing first keeps a pull-to-refresh from stacking a
                                      // second copy of page 1.
                                      dataList.clear();
                                      if (result.list == null || result.list.size() == 0) {
                                          mPresenterView.showEmpty(ResourceUtil.getString(R.string.not_stolen), null);
                                          // Returning here skips the load-more toggle, so an empty
                                          // first page shows only the empty state.
                                          return;
                                      }
                                      dataList.addAll(result.list);
                                      mPresenterView.showNewListData(result.list);
                                  } else {
                                      // Later pages go to the view but not to dataList, so
                                      // dataList holds page 1 only.
                                      mPresenterView.showMoreData(result.list);
                                  }
                                  if (result.hasNext) {
                                      mPresenterView.showLoadMoreView();
                                  } else {
                                      mPresenterView.hideLoadmoreView();
                                  }
                              }

                          }

                          @Override
                          public void onError(int errCode, String msg) {
                              mPresenterView.loadCompleted();
                              // dataList.isEmpty() tells the base handler whether any rows are
                              // already on screen when it reports the failure.
                              EnergyListPresenter.this.onLoadFailed(dataList.isEmpty(), errCode, msg);
                          }
                      });
    }

    @Override
    void followUser(String destUid, int action, int position) {
        // Passes the action code through unchanged: per the delegate, 1 follows and 2 cancels a
        // follow.
        FollowHelper.followUser(destUid, action, position);
    }


}
