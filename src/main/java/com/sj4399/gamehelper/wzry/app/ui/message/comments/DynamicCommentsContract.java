/*
 * Pairs the comment list view, which receives lists of comment entities, with a RefreshPresenter
 * bound to that view, which DynamicCommentsPresenter implements.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.comments;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.comments.DynamicCommentsEntity;

import java.util.List;

public interface DynamicCommentsContract {

    interface IView extends SfListsView<List<DynamicCommentsEntity>> {

    }

    abstract class DynamicCommentsBasePresenter extends RefreshPresenter<IView> {
    }
}
