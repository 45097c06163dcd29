/*
 * Loads one page of a team ranking and pushes it to the view. The rank type given to the
 * constructor is sent with the page number to the team service. The result is unwrapped and bound
 * to the lifecycle so it is dropped after DESTROY, then handed to handleResult. Page 1 replaces
 * the shared dataList and the header, later pages are passed on as additions, and hasNext decides
 * whether the load-more footer stays.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;
import com.sj4399.gamehelper.wzry.data.model.team.TeamRankIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.ArrayList;
import java.util.List;

public class TeamRankPresenter extends TeamRankContract.TeamRankPresenter{

    /**
     * Holds the rank type passed to the constructor; the same value also decides below whether the
     * header view is shown.
     */
    private String teamId = "";
    public TeamRankPresenter(String rankType) {
        this.teamId = rankType;
    }

    @Override
    public void loadData(final int page) {
        // The full-screen loading state appears only when nothing is listed yet, so paging keeps
        // the current rows visible.
        if(dataList.isEmpty()) {
            mPresenterView.showLoading();
        }

        ServiceLocator.getTeamService().getTeamRankList(teamId, page)
            .compose(ResultTransformers.unwrapResult())
            .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
            .subscribe(new ResponseSubscriber<TeamRankIndexEntity>() {
                @Override
                public void onSuccess(TeamRankIndexEntity data) {
                    handleResult(data);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    mPresenterView.loadCompleted();
                    // dataList.isEmpty() tells onLoadFailed whether the failure hit an empty
                    // screen or a list that already has rows.
                    onLoadFailed(dataList.isEmpty(), errorCode, msg);
                }

                public void handleResult(TeamRankIndexEntity result) {
                    mPresenterView.loadCompleted();
                    // A null result or an empty list ends here, with the empty state on page 1 and
                    // by ending paging on later pages. hasNext is never read.
                    if (result == null || result.list.size() == 0) {
                        if (page == 1) {
                            mPresenterView.showEmpty("当前没有排行", null);
                        } else {
                            mPresenterView.hideLoadmoreView();
                        }
                        return;
                    }

                    if (page == 1) {
                        dataList.clear();
                        dataList.addAll(result.list);
                        // showHeaderDes receives myCorps even when it is null; only showHeaderView
                        // is limited to types "1" and "2" with a non-null myCorps.
                        mPresenterView.showHeaderDes(result.myCorps);
                        if ((teamId.equals("1") || teamId.equals("2")) && result.myCorps != null) {
                            mPresenterView.showHeaderView(result.myCorps);
                        }
                        mPresenterView.showNewListData(result.list);
                    } else {
                        // Later pages reach the view as a fresh list that holds only this page's
                        // items.
                        List<TeamListItemEntity> addItems = new ArrayList();

                        addItems.addAll(result.list);
                        mPresenterView.showMoreData(addItems);
                    }
                    // For any non-empty page, hasNext decides the footer: true keeps load-more
                    // available and false hides it.
                    if (result.hasNext) {
                        mPresenterView.showLoadMoreView();
                    } else {
                        mPresenterView.hideLoadmoreView();
                    }
                }
        });
    }
}
