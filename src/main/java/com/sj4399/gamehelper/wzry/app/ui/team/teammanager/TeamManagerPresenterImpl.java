/*
 * Presenter for the team-manager screen, bound to one team id given at construction. Each action
 * sends a team-service request, shows a `DialogSubscriber` progress dialog with a message, and
 * ties the subscription to the inherited `lifeCycleSubject` until DESTROY. Results are checked by
 * response code or content, then passed to the inherited `mPresenterView` or shown as a toast.
 * `setTeamTips` must run before `quitTeam2`, because the quit dialog text is read from shared
 * state.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammanager;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.TeamManageContentEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamManagerPresenterImpl extends TeamManagerContract.TeamManagerPresenter {

    /**
     * Every request sends this id; it is fixed for the presenter's lifetime.
     */
    private final String teamId;

    public TeamManagerPresenterImpl(String teamId) {
        this.teamId = teamId;
    }

    /**
     * Null until `setTeamTips` runs; `quitTeam2` passes whatever value it holds at subscribe time
     * to the dialog.
     */
    private String tips;

    // Picks the progress text shown while quitting: "1" dissolves the team, anything else just leaves it
    public void setTeamTips(String uId) {
        // Only the exact string "1" selects the dissolve text; null, "0" or anything else gets the
        // quit text.
        if ("1".equals(uId)) {
            tips = ResourceUtil.getString(R.string.team_dissolve_tips);
        } else {
            tips = ResourceUtil.getString(R.string.team_quit_tips);
        }
    }

    /**
     * The request sends `teamId`, not the argument. Call `setTeamTips` first, or the dialog gets a
     * null message.
     */
    @Override
    void quitTeam2(String uId) {
        // `bindUntilEvent` stops delivery once `lifeCycleSubject` emits DESTROY, so these
        // callbacks do not reach a destroyed view.
        ServiceLocator.getTeamService().quitTeam(teamId)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentContext(), tips) {
                    @Override
                    public void onSuccess(ResponseData result) {
                        handleResult(result);
                    }

                    public void handleResult(ResponseData result) {
                        // Only code 10000 counts as success and calls `quitTeamResult`. A null
                        // response or any other code gets the same fixed retry-later toast as a
                        // transport error.
                        if (result != null && result.getCode() == 10000) {
                            mPresenterView.quitTeamResult();
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), "稍后再试");
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // The superclass runs first, so `DialogSubscriber`'s own error handling
                        // happens before the toast.
                        super.onError(code, msg);
                        ToastUtils.show(mPresenterView.getCurrentContext(), "稍后再试");
                    }
                });
    }

    @Override
    void modifyTeamInfo2(String name, String mottos, String tagIds) {
        // Name, motto and tag ids are sent together in one request. The dialog text here is a
        // fixed literal, not a string resource.
        ServiceLocator.getTeamService().modifyTeamInfo(teamId, name, mottos, tagIds)
                .compose(RxTransformers.<ResponseData>getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<ResponseData>(mPresenterView.getCurrentContext(), "请稍等...") {
                               @Override
                               public void onSuccess(ResponseData result) {
                                   handleResult(result);
                               }

                               public void handleResult(ResponseData result) {
                                   // Three outcomes are possible. Code 10000 shows the success
                                   // toast and calls `modifyResult`. Code 10072 shows the
                                   // `team_modify_nick_repeat` text. Any other code or a null
                                   // response shows the failure text. For example, a 10072 reply
                                   // only toasts, so the view is never told to update.
                                   if (result != null && result.getCode() == 10000) {
                                       ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_modify_info_success));
                                       mPresenterView.modifyResult(name, tagIds);
                                   } else if (result != null && result.getCode() == 10072) {
                                       ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_modify_nick_repeat));
                                   } else {
                                       ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_modify_info_fail));
                                   }
                               }

                               @Override
                               public void onError(int code, String msg) {
                                   super.onError(code, msg);
                                   // Transport errors reuse the same failure text as a non-success
                                   // code, so the user cannot tell the two apart.
                                   ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_modify_info_fail));
                               }
                           }
                );
    }

    @Override
    public void loadTeamInfo() {
        // `unwrapResult` turns the response into a `TeamManageContentEntity`. A failed unwrap
        // reaches `onError`, which shows the server's `msg` as-is.
        ServiceLocator.getTeamService().getTeamManagePageInfo(teamId)
                .compose(ResultTransformers.<TeamManageContentEntity>unwrapResult())
                .compose(RxTransformers.<TeamManageContentEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new DialogSubscriber<TeamManageContentEntity>(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.dlg_data_loading)) {
                    @Override
                    public void onSuccess(TeamManageContentEntity result) {
                        handleResult(result);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        ToastUtils.show(mPresenterView.getCurrentContext(), msg);
                    }

                    public void handleResult(TeamManageContentEntity result) {
                        // A reply counts as usable only with a non-null `content` whose `id` is
                        // non-empty. For example, `content.id` of "" shows the fixed "loaded but
                        // data abnormal" toast, and `showTeamInfo` is not called.
                        if (result != null
                                && result.content != null
                                && !StringUtils.isEmpty(result.content.id)) {
                            mPresenterView.showTeamInfo(result.content);
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), "加载成功、但数据异常");
                        }
                    }

                });
    }
}
