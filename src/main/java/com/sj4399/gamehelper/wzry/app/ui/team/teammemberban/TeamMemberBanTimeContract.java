/*
 * Pairs the ban-time view, which gets the ban's end time through banResult, with an abstract
 * presenter whose banMember takes the team id, member uid and duration, all as strings.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberban;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

/**
 * 管理成员-禁言功能实现接口
 */

public interface TeamMemberBanTimeContract {

    interface IView extends SfBaseView {
        void banResult(String banTime);
    }

    abstract class BanTimePresenter extends MvpPresenter<IView> {
        /**
         * 执行禁言成员功能
         */
        abstract void banMember(String teamId, String uId, String banTime);
    }
}
