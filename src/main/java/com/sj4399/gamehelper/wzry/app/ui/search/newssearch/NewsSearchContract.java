/*
 * Pairs the view and presenter roles for news search. The view takes pages of news entities
 * through the list-view contract and also receives a list of suggested keyword strings.
 */
package com.sj4399.gamehelper.wzry.app.ui.search.newssearch;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsEntity;

import java.util.List;

public interface NewsSearchContract {

    interface IView extends SfListsView<List<SearchNewsEntity>>{
        void showNoResult(List<String> keywords);
    }

    abstract class NewsSearchBasePresenter extends RefreshPresenter<IView>{
    }
}
