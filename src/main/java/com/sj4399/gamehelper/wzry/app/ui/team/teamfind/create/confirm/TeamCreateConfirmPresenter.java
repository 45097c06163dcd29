/*
 * Fetches the team-creation conditions from the team service and reports them to the view: a
 * successful response's data goes to showTeamCondition and an error's message to showLoadFail.
 * Every call starts a fresh request, and nothing is cached here.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.confirm;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionConfirmEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

/**
 * 开黑创建确认页Presenter
 */
public class TeamCreateConfirmPresenter extends TeamCreateConfirmContract.BasePresenter {
    @Override
    public void loadTeamCondition() {
        // The request is composed with getIoMainTransformer and bound to the presenter's DESTROY
        // event, so no callback reaches the view after destruction.
        ServiceLocator.getTeamService().getTeamCondition()
                .compose(RxTransformers.<ResponseData<TeamConditionConfirmEntity>>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData<TeamConditionConfirmEntity>>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData<TeamConditionConfirmEntity>>() {
                    @Override
                    public void onSuccess(ResponseData<TeamConditionConfirmEntity> response) {
                        handleCondition(response);
                    }

                    public void handleCondition(ResponseData<TeamConditionConfirmEntity> response) {
                        // A null response is dropped silently, with no call to the view; otherwise
                        // its data is handed over as it is.
                        if (response != null) {
                            TeamConditionConfirmEntity data = response.getData();
                            mPresenterView.showTeamCondition(data);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        // Only the message is passed on; the numeric code is not used.
                        mPresenterView.showLoadFail(error);
                    }
                });
    }
}
