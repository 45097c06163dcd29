/*
 * Pairs the personal home page's view with its presenter. The presenter loads the page and the
 * dynamic list, and changes the follow, praise or delete state of the item at a list position. The
 * view receives each part of the page through its own show call and is also a list view of
 * DisplayItem. getCurrentActivity gives the presenter an Activity to use for login.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageCorpsEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.personal.PersonalHomePageVisitIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.util.List;

/**
 * 个人主页: 头部资料、广播、战队、访客、能量与动态列表.
 */
public interface PersonalHomePageContract {

    interface IView extends SfListsView<List<DisplayItem>> {
        void showHeaderData(PersonalHomePageDetailEntity entity);

        void showHeaderNum(int num);

        void removeHeaderView();

        void showBroadcastView(List<String> banners);

        void showTeamView(PersonalHomePageCorpsEntity entity);

        void showVisitorView(PersonalHomePageVisitIndexEntity entity);

        void showEnergyReap(String energy, String energys);

        void showEnergyReapError(String errorMessage);

        Activity getCurrentActivity();
    }

    abstract class PersonalHomePagePresenter extends RefreshPresenter<IView> {

        public abstract void loadDynamicList(String uid, int status, int position);

        /**
         * Package-private, unlike the other loaders, so only code in this package can start a page
         * load; reapId is passed through as given.
         */
        abstract void loadHomePage(String reapId);

        public abstract void setDynamicFollow(String uid, int status, int position);

        public abstract void setDynamicPraise(String id, int position);

        public abstract void setDynamicDelete(String id, int position);

        public boolean isLoggedIn() {
            return UserManager.getInstance().isLogin();
        }

        /**
         * Dereferences mPresenterView, so it must only be called while a view is attached.
         */
        public void login() {
            UserManager.getInstance().login(mPresenterView.getCurrentActivity());
        }
    }
}
