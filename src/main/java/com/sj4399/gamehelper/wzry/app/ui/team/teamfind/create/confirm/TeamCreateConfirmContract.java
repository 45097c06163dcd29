/*
 * Pairs the confirm screen's view, which shows the loaded conditions or a failure message, with an
 * abstract presenter whose loadTeamCondition call the view uses to request them.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.confirm;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamConditionConfirmEntity;

public interface TeamCreateConfirmContract {

    interface IView extends SfBaseView {
        void showTeamCondition(TeamConditionConfirmEntity conditionEntity);

        void showLoadFail(String error);
    }

    abstract class BasePresenter extends MvpPresenter<IView> {
        public abstract void loadTeamCondition();
    }

}
