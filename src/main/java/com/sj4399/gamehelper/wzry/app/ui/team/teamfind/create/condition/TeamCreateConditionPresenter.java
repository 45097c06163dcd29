/*
 * Fetches the team-creation conditions from the team service in a single request and ignores the
 * page argument. The unwrapped result's conditionItemEntityList is copied into a new list and
 * handed to the view as fresh data. The subscription ends at DESTROY. On failure, the view gets
 * loadCompleted and the error message.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionListEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;

public class TeamCreateConditionPresenter extends TeamCreateConditionContract.TeamCreateConditionPresenterBase{

  @Override public void loadData(int pager) {
    mPresenterView.showLoading();
    ServiceLocator.getTeamService().getTeamCreateFactors()
        .compose(ResultTransformers.<TeamConditionListEntity>unwrapResult())
        .compose(RxTransformers.<TeamConditionListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<TeamConditionListEntity>() {
          @Override public void onSuccess( TeamConditionListEntity data) {
            onFactorsLoaded(data);
          }

          public void onFactorsLoaded(TeamConditionListEntity entity) {
            // A null entity is skipped without hideLoading or loadCompleted, so the view keeps its
            // loading state.
            if (entity != null) {
              mPresenterView.hideLoading();
              mPresenterView.loadCompleted();
              // The copy is passed as a List of DisplayItem, so every element of
              // conditionItemEntityList must be a DisplayItem.
              mPresenterView.showNewListData(new ArrayList<>(entity.conditionItemEntityList));
            }
          }

          @Override public void onError(int code, String msg) {
            mPresenterView.loadCompleted();
            mPresenterView.showError(msg);
          }
        });
  }
}
