/*
 * Sends a team creation request and reports the outcome to the view. The call's result is
 * unwrapped, and the subscription is dropped once the lifecycle reaches DESTROY. A progress dialog
 * with the creating text shows while the request runs. A non-null result reaches
 * showCreateSuccess, and an error passes through the subscriber's default handling before
 * showCreateError.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.content.Context;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.team.TeamCodeEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamSloganEditPresenter extends TeamCreateEditContract.Presenter {

  private Context context;

  public TeamSloganEditPresenter(Context context) {
    this.context = context;
  }

  @Override
  void createTeam2(String event, String from, String icon, String share) {
    ServiceLocator.getTeamService().createTeam(event, share, from, icon)
        .compose(ResultTransformers.unwrapResult())
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new DialogSubscriber(context, ResourceUtil.getString(R.string.team_creating)) {

          @Override
          public void onSuccess(Object item) {
            handleCreateSuccess((TeamCodeEntity) item);
          }

          public void handleCreateSuccess(TeamCodeEntity data) {
            // A null result ends the call silently: neither success nor error is shown.
            if (data != null) {
              mPresenterView.showCreateSuccess(data);
            }
          }

          @Override
          public void onError(int code, String msg) {
            // The subscriber's base error handling runs first, then the view gets the message.
            super.onError(code, msg);
            mPresenterView.showCreateError(msg);
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
