/*
 * Pairs the treasure list screen with its presenter. The base presenter is a RefreshPresenter over
 * IView, and IView is a list view fed with lists of DisplayItem.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface CoinTreasureContract {
  abstract class CoinTreasureBasePresenter extends RefreshPresenter<IView> {

  }

  interface IView extends SfListsView<List<DisplayItem>> {

  }
}
