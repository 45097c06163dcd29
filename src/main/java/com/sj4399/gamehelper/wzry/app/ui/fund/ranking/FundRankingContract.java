/*
 * Pairs the ranking list's view and presenter: the view receives DisplayItem lists, and the base
 * presenter is a refreshable presenter bound to that view, which FundRankingPresenter extends.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.ranking;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface FundRankingContract {
    interface IView extends SfListsView<List<DisplayItem>> {
    }

    abstract class FundRankingBasePresenter extends RefreshPresenter<IView> {
    }
}
