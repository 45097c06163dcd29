/*
 * Pairs the task list's presenter base, a RefreshPresenter driving IView, with the view contract,
 * a list view that is fed lists of DisplayItem.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface TaskGetIntegralContract {

    abstract class BasePresenter extends RefreshPresenter<IView> {
    }

    interface IView extends SfListsView<List<DisplayItem>> {
    }

}
