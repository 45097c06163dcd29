/*
 * Pairs the search view, a list view over string lists, with a refresh-based presenter base that
 * SearchPresenter extends.
 */
package com.sj4399.gamehelper.wzry.app.ui.search;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;

import java.util.List;

public interface SearchContract {
    interface IView extends SfListsView<List<String>> {

    }

    abstract class BasePresenter extends RefreshPresenter<IView> {

    }
}
