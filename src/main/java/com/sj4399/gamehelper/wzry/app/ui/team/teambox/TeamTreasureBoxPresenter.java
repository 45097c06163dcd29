/*
 * Fetches the team treasure box status and sends the claim request through the team service,
 * forwarding each outcome to the attached view. Both requests are bound to the presenter's
 * lifecycle and stop delivering results once DESTROY is emitted.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.team.TeamTreasureBoxEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TreasureBoxMessageEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class TeamTreasureBoxPresenter extends TeamTreasureBoxContract.TreasureBoxPresenter {


    @Override
    public void loadTeamBox() {
        // The loading state is shown first and is hidden only when a non-null response arrives. A
        // null response leaves it shown and makes no other view call.
        mPresenterView.showLoading();
        ServiceLocator.getTeamService()
                .getTeamTreasureBox()
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        onTeamBoxLoaded((ResponseData<TeamTreasureBoxEntity>) result);
                    }

                    public void onTeamBoxLoaded(ResponseData<TeamTreasureBoxEntity> teamTreasureBoxData) {
                        if (teamTreasureBoxData != null) {
                            mPresenterView.hideLoading();
                            // The data inside the response is passed on without a check, so the
                            // view receives whatever getData returns.
                            mPresenterView.showTeamBoxStatus(teamTreasureBoxData.getData());
                        }

                    }

                    @Override
                    public void onError(int code, String message) {
                        mPresenterView.showLoadFail(message);
                    }
                });
    }

    @Override
    public void receiveReward2() {
        // No loading state is shown here, and the value reaching onSuccess is cast to
        // TreasureBoxMessageEntity.
        ServiceLocator.getTeamService()
                .receiveReward()
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object result) {
                        onRewardReceived((TreasureBoxMessageEntity) result);
                    }

                    public void onRewardReceived(TreasureBoxMessageEntity result) {
                        // Success is reported only when a message is present. A null result or
                        // null msg produces no view call at all, so the button stays enabled.
                        if (result != null && result.msg != null) {
                            mPresenterView.receiveSuccess(result.msg);
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // The view shows this message as a toast.
                        mPresenterView.receiveFail(message);
                    }
                });
    }
}
