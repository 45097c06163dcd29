/*
 * Pairs the new-fans view with its presenter. The view receives lists of NewFansEntity, and the
 * presenter adds a follow-state change on top of refresh paging.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.fans;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.List;

/**
 * 最新粉丝
 */
public interface NewFansContract {
    interface IView extends SfListsView<List<NewFansEntity>> {

    }

    abstract  class Presenter extends RefreshPresenter<NewFansContract.IView> {

        abstract  void changeFollowState(String id, int type,int position) ;

    }

}
