/*
 * Sends a member-ban request through the team service. It unwraps the response and ends the
 * subscription when the lifecycle reaches DESTROY. It then hands the returned end time to the
 * view, or shows a failure toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberban;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberBanTimeEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamMemberBanTimePresenter extends TeamMemberBanTimeContract.BanTimePresenter {

    public void onDetachView() {

    }

    @Override
    void banMember(String teamId, String uId, String banTime) {
        ServiceLocator.getTeamApplyListService().doBan(teamId, uId, banTime)
                .compose(ResultTransformers.unwrapResult())
                .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object data) {
                        // The cast assumes doBan yields a TeamMemberBanTimeEntity. A null result
                        // passes the cast and takes the failure branch in handleEntity.
                        TeamMemberBanTimeEntity entity = (TeamMemberBanTimeEntity) data;
                        handleEntity(entity);
                    }

                    public void handleEntity(TeamMemberBanTimeEntity entity) {
                        if (entity != null) {
                            // Passes the entity's banTime string as it is; the view parses it as
                            // seconds.
                            mPresenterView.banResult(entity.banTime);
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_member_unallowed_fail));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Every error code and message gives the same generic failure toast. The
                        // code and message themselves are not shown to the user.
                        ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_member_unallowed_fail));
                    }
                });
    }
}
