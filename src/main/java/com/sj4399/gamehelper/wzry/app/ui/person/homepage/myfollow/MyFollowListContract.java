/*
 * Ties the follow list view, which receives pages of MyFollowEntity, to a refresh presenter that
 * also sends follow or unfollow requests through showFollowMessage.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfollow;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import java.util.List;

public interface MyFollowListContract {
    interface IView extends SfListsView<List<MyFollowEntity>> {

    }

    abstract class MyFollowPresenter extends RefreshPresenter<IView> {


        abstract void showFollowMessage(String uid, int type, int position);
    }
}
