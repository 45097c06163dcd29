/*
 * Pairs the ranking list view with its presenter: the view takes full and appended lists of team
 * entries plus two header calls, and a refresh presenter drives it.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamListItemEntity;

import java.util.List;

/**
 *  Desctiption: 战队排行榜 -契约类.
 */

public interface TeamRankContract {
    interface IView extends SfListsView<List<TeamListItemEntity>> {
        void showHeaderView(TeamListItemEntity entity);
        void showHeaderDes(TeamListItemEntity entity);

    }

    abstract class TeamRankPresenter extends RefreshPresenter<IView> {

    }

}
