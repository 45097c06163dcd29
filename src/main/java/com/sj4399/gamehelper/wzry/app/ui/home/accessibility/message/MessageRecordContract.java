/*
 * Pairs the message record view, a list view fed with lists of DisplayItem, with an abstract
 * refresh presenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface MessageRecordContract {

    interface IView extends SfListsView<List<DisplayItem>> {
    }

    abstract class MessageRecordBasePresenter extends RefreshPresenter<IView> {
    }
}
