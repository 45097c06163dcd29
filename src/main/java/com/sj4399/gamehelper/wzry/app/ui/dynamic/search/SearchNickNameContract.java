/*
 * Pairs the nickname-search screen's parts: the view shows lists of NewFansEntity users, and the
 * presenter base adds an abstract search step to RefreshPresenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface SearchNickNameContract {
    abstract class SearchNickNameBasePresenter extends RefreshPresenter<IView> {
        abstract void search(String keyword, int latest, int classifyId);
    }

    interface IView extends SfListsView<List<NewFansEntity>> {

    }
}
