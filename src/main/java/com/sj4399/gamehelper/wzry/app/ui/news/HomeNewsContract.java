/*
 * Pairs a list view that receives lists of news entries with an abstract refresh-presenter base
 * for concrete news presenters to extend.
 */
package com.sj4399.gamehelper.wzry.app.ui.news;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;

import java.util.List;

public interface HomeNewsContract {

  interface IView extends SfListsView<List<NewsInfoEntity>> {
  }

  abstract class HomeNewsBasePresenter extends RefreshPresenter<IView> {

  }
}
