/*
 * Declares a detail view that adds only a favorite-state callback, and a presenter base whose
 * subclasses must implement updateFavorite with an id, a type and an action.
 */
package com.sj4399.gamehelper.wzry.app.ui.news.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface NewsDetailContract {
  interface IView extends SfBaseView {

    void changeFavoriteStatus(boolean isFavorite);

  }

  abstract class NewsDetailBasePresenter extends MvpPresenter<IView> {

    protected abstract void updateFavorite(String id, String type, String favoriteAction);

  }
}
