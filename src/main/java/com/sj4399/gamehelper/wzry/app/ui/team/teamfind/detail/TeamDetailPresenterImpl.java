/*
 * Fetches one team's detail for a fixed team id and pushes it to the view. loadData shows the
 * loading state, requests the detail from the team service and unwraps the result. It stops
 * delivery once the lifecycle reaches DESTROY. Success hides the loading state and shows the team;
 * failure passes the error message to the view.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.team.TeamDetailContentEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class TeamDetailPresenterImpl extends TeamDetailContract.TeamDetailPresenter {

    private String teamId;

    public TeamDetailPresenterImpl(String teamId) {
        this.teamId = teamId;
    }

    @Override
    public void loadData() {
        mPresenterView.showLoading();
        ServiceLocator.getTeamService().getTeamDetail(teamId)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object content) {
                        handleContent((TeamDetailContentEntity) content);
                    }

                    public void handleContent(TeamDetailContentEntity contentEntity) {
                        // A null content leaves the loading state on screen with neither data nor
                        // an error shown.
                        if (contentEntity != null) {
                            mPresenterView.hideLoading();
                            mPresenterView.showTeamDetail(contentEntity.content);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Only the message reaches the view; the code is not passed on.
                        mPresenterView.showError(msg);
                    }
                });
    }

}
