/*
 * Defines the view and presenter pair for team creation. The presenter's createTeam2 takes the
 * four collected values, and the view reports the outcome through showCreateSuccess with the
 * created team's code entity or through showCreateError with a message.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;
import com.sj4399.gamehelper.wzry.data.model.team.TeamCodeEntity;

public interface TeamCreateEditContract {

    interface IView extends SfBaseView {
    	/**
    	 * 创建战队成功
    	 * @param codeEntity
    	 */
        void showCreateSuccess(TeamCodeEntity codeEntity);

        /**
         * 创建战队信息时错误信息处理
         *
         * @param errorMsg
         */
        void showCreateError(String errorMsg);

    }

    /**
     * createTeam2 is package-private, so only presenters in this package can implement it.
     */
    abstract class Presenter extends MvpPresenter<IView> {
    	/**
    	 * 创建战队-2
    	 * @param nick
    	 * @param slogan
    	 * @param tags
    	 * @param iconPath
    	 */
        abstract void createTeam2(String nick, String slogan, String tags, String iconPath);
    }
}
