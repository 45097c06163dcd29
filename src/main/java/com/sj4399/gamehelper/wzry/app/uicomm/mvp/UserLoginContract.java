/*
 * Defines the login contract between a presenter and its view. The presenter answers login state
 * and user data by delegating to the UserManager singleton, while the view supplies the Activity
 * that login needs and redraws user info when the presenter refreshes.
 */
package com.sj4399.gamehelper.wzry.app.uicomm.mvp;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;
import com.sj4399.gamehelper.wzry.data.model.UserEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

public interface UserLoginContract {
    abstract class UserLoginPresenter extends MvpPresenter<IView> {
        @Override
        public void refresh() {
            // Refreshing reloads nothing itself; it only asks the attached view to redraw its user
            // info.
            mPresenterView.refreshUserInfo();
        }

        public boolean isLogin() {
            return UserManager.getInstance().isLogin();
        }

        public void login() {
            UserManager.getInstance().login(mPresenterView.getCurrentActivity());
        }

        public void logout() {
            UserManager.getInstance().logout();
        }

        public UserEntity getUserEntity() {
            return UserManager.getInstance().getUserEntity();
        }
    }

    interface IView extends SfBaseView {
        void showTaskTipData(TaskTipEntity data);

        void showShareAppData(ShareEntity shareEntity);

        void refreshUserInfo();

        Activity getCurrentActivity();
    }
}
