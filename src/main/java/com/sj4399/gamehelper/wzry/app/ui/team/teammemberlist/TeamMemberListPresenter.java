/*
 * Loads a team's members page by page and sends three member actions to the team service,
 * reporting each result to the fragment through the view contract. The team id given at
 * construction is used only for loading; each action takes its own team id argument. Every network
 * call is bound to the DESTROY lifecycle event. The three action calls share one pattern: stop the
 * loading indicator, treat response code 10000 as success, show the server message for any other
 * code, and show a generic failure string for a null response or a request error.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class TeamMemberListPresenter
        extends TeamMemberListContract.MemberListPresenter {
    /**
     * Fixed at construction and used by loadData. The action methods use their own tribeId
     * argument instead.
     */
    private String tribeId;

    public TeamMemberListPresenter(String tribeId) {
        this.tribeId = tribeId;
    }

    @Override
    public void loadData(final int page) {
        // The loading view appears only while nothing is held yet, so later pages load without
        // covering the list.
        if (dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator
                .getTeamApplyListService()
                .getMemberList(page, tribeId)
                .compose(ResultTransformers.<TeamMemberListEntity>unwrapResult())
                .compose(RxTransformers.<TeamMemberListEntity>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<TeamMemberListEntity>() {
                    @Override
                    public void onSuccess(TeamMemberListEntity entity) {
                        handleMemberList(entity);
                    }

                    public void handleMemberList(TeamMemberListEntity entity) {
                        // A null entity changes nothing on screen, not even the loading state.
                        if (entity != null) {
                            // Page 1 replaces dataList. Later pages go straight to the view and
                            // are not added to dataList.
                            if (page == 1) {
                                dataList.clear();
                                // An empty first page shows the empty view with a refresh action
                                // and returns before the load-more footer is touched.
                                if (entity.list == null || entity.list.size() == 0) {
                                    mPresenterView.showEmpty(ResourceUtil.getString(R.string.team_member_nobody), "刷新");
                                    return;
                                }
                                dataList.addAll(entity.list);
                                mPresenterView.showNewListData(entity);
                            } else {
                                mPresenterView.showMoreData(entity);
                            }
                            // hasNext decides whether the footer offers another page or is hidden.
                            if (entity.hasNext) {
                                mPresenterView.showLoadMoreView();
                            } else {
                                mPresenterView.hideLoadmoreView();
                            }
                        }

                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // Stops the refresh indicator first, then reports the failure along with
                        // whether the list is still empty.
                        mPresenterView.loadCompleted();
                        onLoadFailed(dataList.isEmpty(), errorCode, message);
                    }
                });
    }

    /**
     * Sends cancelBan for uid in tribeId. On code 10000 the success toast is shown here, and the
     * view then clears that row's unallowed text.
     */
    @Override
    void cancelBan2(String tribeId, String uid) {
        ServiceLocator.getTeamApplyListService()
                .cancelBan(tribeId, uid)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseData) o);
                    }

                    public void handleResponse(ResponseData data) {
                        // loadCompleted runs before the response is inspected, so the indicator
                        // stops on every outcome.
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            // 10000 is the only code treated as success. Any other code shows the
                            // server's message and leaves the list unchanged.
                            if (data.getCode() == 10000) {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_member_cancel_unallowed_success));
                                mPresenterView.cancelBanSuccess();
                            } else {
                                ToastUtils.show(mPresenterView.getCurrentContext(), data.getMessage());
                            }
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mPresenterView.loadCompleted();
                        // A failed request gets the same generic message as a null response. The
                        // error code and message are not shown.
                        ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                    }
                });


    }

    /**
     * Sends moveTeam for uid. On code 10000 the toast is shown here, and the view removes the row
     * and posts the member-left event.
     */
    @Override
    void moveOutTeam(String tribeId, String uid) {
        ServiceLocator.getTeamApplyListService()
                .moveTeam(tribeId, uid)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseData) o);
                    }

                    public void handleResponse(ResponseData data) {
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            if (data.getCode() == 10000) {
                                ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_member_move_team_success));
                                mPresenterView.moveOutTeamSuccess();
                            } else {
                                ToastUtils.show(mPresenterView.getCurrentContext(), data.getMessage());
                            }
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mPresenterView.loadCompleted();
                        ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                    }
                });

    }

    /**
     * Calls the service's nominateLeader with type. On code 10000 it hands the same type back to
     * nominateLeaderSuccess, which picks both the toast and the member's new type, so no toast is
     * shown here on success.
     */
    @Override
    void banMember(String tribeId, String uid, final String type) {
        ServiceLocator.getTeamApplyListService()
                .nominateLeader(tribeId, uid, type)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers.<ResponseData>bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber() {
                    @Override
                    public void onSuccess(Object o) {
                        handleResponse((ResponseData) o);
                    }

                    public void handleResponse(ResponseData data) {
                        mPresenterView.loadCompleted();
                        if (data != null) {
                            if (data.getCode() == 10000) {
                                mPresenterView.nominateLeaderSuccess(type);
                            } else {
                                ToastUtils.show(mPresenterView.getCurrentContext(), data.getMessage());
                            }
                        } else {
                            ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                        }
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        mPresenterView.loadCompleted();
                        ToastUtils.show(mPresenterView.getCurrentContext(), ResourceUtil.getString(R.string.team_apply_fail));
                    }
                });
    }
}
