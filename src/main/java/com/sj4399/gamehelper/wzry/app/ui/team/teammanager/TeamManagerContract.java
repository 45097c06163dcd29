/*
 * Defines the presenter/view pair for the team-manager screen: the presenter loads team details,
 * quits the team or edits its name, motto and tags, and reports back through the `IView`
 * callbacks.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammanager;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;
import com.sj4399.gamehelper.wzry.data.model.TeamDetailEntity2;

public interface TeamManagerContract {
    abstract class TeamManagerPresenter extends MvpPresenter<IView> {
        public abstract void loadTeamInfo();
        /**
         * `quitTeam2` and `modifyTeamInfo2` are package-private, so only code in this package can
         * call them.
         */
        abstract void quitTeam2(String uid);

        abstract void modifyTeamInfo2(String nick, String mottos, String tagids);
    }

    interface IView extends SfBaseView {
        void modifyResult(String nick, String mottos);

        void quitTeamResult();

        void showTeamInfo(TeamDetailEntity2 result);
    }
}
