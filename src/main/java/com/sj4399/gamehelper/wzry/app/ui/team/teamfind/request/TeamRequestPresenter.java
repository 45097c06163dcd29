/*
 * Sends a join request for a team and reports the outcome to the view. The call runs on an IO
 * thread, its result arrives on the main thread, it is dropped once the lifecycle reaches DESTROY,
 * and a progress dialog with the "publishing" text is shown during it.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request;

import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamRequestPresenter extends TeamRequestContract.BasePresenter{

    public Context context;

    public TeamRequestPresenter(Context context) {
        this.context = context;
    }

    public void requestJoin(String teamId, String content){
        // The result code decides the outcome: only 10000 counts as success, and any other code
        // passes the server's message to the view.
        ServiceLocator.getTeamService()
                .createJoin(teamId, content)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(context, ResourceUtil.getString(R.string.team_request_publishing)) {
                    @Override
                    public void onSuccess(ResponseData data) {
                        handleJoinResult(data);
                    }

                    public void handleJoinResult(ResponseData data) {
                        if (data.getCode() == 10000){
                            mPresenterView.showRequestSuccess();
                        }else {
                            mPresenterView.showRequestError(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Calls the base handling first, then shows the error message to the user.
                        super.onError(code, message);
                        mPresenterView.showRequestError(message);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
