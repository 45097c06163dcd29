/*
 * Pairs a list view of NewFansEntity rows with a refreshable presenter base that also accepts a
 * uid, type and index through handleError.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.search.recommend;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface RecommendFriendsContract {
    interface IView extends SfListsView<List<NewFansEntity>> {

    }

    abstract class BasePresenter extends RefreshPresenter<IView> {

        abstract void handleError(String uid, int type, int index);
    }
}
