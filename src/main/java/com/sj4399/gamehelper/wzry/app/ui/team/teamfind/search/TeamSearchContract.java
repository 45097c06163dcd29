/*
 * Pairs the search result list view, which can also hide the keyboard, with an abstract
 * refreshable presenter bound to that view type.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search;

import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface TeamSearchContract {
    interface IView extends SfListsView<List<DisplayItem>> {
        void hideInput();
    }

    abstract class BaseTeamSearchPresenter extends RefreshPresenter<IView> {
    }
}
