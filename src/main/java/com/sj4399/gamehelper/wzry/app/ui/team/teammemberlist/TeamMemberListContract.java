/*
 * Pairs the team member-list view with its presenter. The view receives TeamMemberListEntity data
 * through SfListsView, plus success callbacks for nominating a leader, moving a member out and
 * cancelling a ban. The presenter extends RefreshPresenter, so it drives list loading as well as
 * the ban, move-out and cancel-ban calls. Each call is keyed by tribe id and member uid.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.TeamMemberListEntity;

/**
 * 战队信息-战队成员列表功能实现接口
 */

public interface TeamMemberListContract {
    interface IView extends SfListsView<TeamMemberListEntity> {

        /**
         * 任命队长成功
         *
         * @param uid
         */
        void nominateLeaderSuccess(String uid);

        /**
         * 移除战队操作成功
         */
        void moveOutTeamSuccess();

        void cancelBanSuccess();

    }

    abstract class MemberListPresenter extends RefreshPresenter<IView> {
        /**
         * 禁言
         */
        abstract void banMember(String tribeId, String uid, String banTime);

        /**
         * 移除战队
         */
        abstract void moveOutTeam(String tribeId, String uid);

        /**
         * 取消禁言
         *
         * @param tribeId
         * @param uid
         */
        abstract void cancelBan2(String tribeId, String uid);
    }
}
