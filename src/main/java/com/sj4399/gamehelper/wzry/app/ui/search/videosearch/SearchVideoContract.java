/*
 * Declares the view and presenter contract for the search result tabs. The view is a list view
 * over SearchResultEntity pages plus showNoResult for keyword suggestions, and the presenter base
 * is a RefreshPresenter that drives that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.videosearch;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultEntity;

import java.util.List;

public interface SearchVideoContract {

    interface IView extends SfListsView<List<SearchResultEntity>> {

        void showNoResult(List<String> keywords);
    }

    abstract class SearchVideoPresenterBase extends RefreshPresenter<IView> {

    }
}
