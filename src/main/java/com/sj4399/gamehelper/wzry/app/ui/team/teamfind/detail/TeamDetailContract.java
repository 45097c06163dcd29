/*
 * Pairs the team detail presenter, which exposes only loadData, with a view that adds
 * showTeamDetail to the status view the presenter drives through showLoading, hideLoading and
 * showError.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamDetailEntity;

public interface TeamDetailContract {

    abstract class TeamDetailPresenter extends MvpPresenter<IView> {
        public abstract void loadData();
    }

    interface IView extends SfLceStatusView {
        void showTeamDetail(TeamDetailEntity teamDetailEntity);
    }
}
