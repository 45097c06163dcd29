/*
 * Ties the fan list view, a paging list of NewFansEntity, to a refresh presenter that also carries
 * out follow actions.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.List;

public interface MyFansListContract {
    interface IView extends SfListsView<List<NewFansEntity>> {

    }

    abstract class FansPresenterBase extends RefreshPresenter<IView> {
        /**
         * The fragment passes an event's uid, type and position into these three parameters in
         * that order.
         */
        abstract void applyFollowAction(String userId, int action, int type);
    }
}
