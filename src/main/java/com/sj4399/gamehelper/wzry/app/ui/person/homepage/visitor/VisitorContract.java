/*
 * Pairs the visitor list view, which receives lists of VisitorEntity, with a refreshable presenter
 * that can also change follow state.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.visitor;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.visitor.VisitorEntity;

import java.util.List;

public interface VisitorContract {
    interface IView extends SfListsView<List<VisitorEntity>> {
    }

    abstract class Presenter extends RefreshPresenter<IView> {

        /**
         * type and position are the values carried by FollowActionEvent.
         */
        abstract void updateFollow(String uid, int type, int position);
    }
}
