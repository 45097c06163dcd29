/*
 * Pairs the treasure box view with its presenter: a presenter subclass loads the box status and
 * claims the reward, then reports through showTeamBoxStatus or showLoadFail when loading and
 * receiveSuccess or receiveFail when claiming.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamTreasureBoxEntity;

public interface TeamTreasureBoxContract {

    interface IView extends SfLceStatusView {
        /**
         * 显示数据到View
         */
        void showTeamBoxStatus(TeamTreasureBoxEntity entity);

        void showLoadFail(String msg);

        void receiveSuccess(String msg);

        void receiveFail(String msg);

    }

    abstract class TreasureBoxPresenter extends MvpPresenter<IView> {
        public abstract void loadTeamBox();

        public abstract void receiveReward2();

    }
}
