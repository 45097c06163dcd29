/*
 * Pairs the last-prize list view, which receives lists of DisplayItem, with an abstract refreshing
 * presenter of which LastPrizePresenter is a subtype.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface LastPrizeContract {

  interface IView extends SfListsView<List<DisplayItem>> {

  }

  abstract class Presenter extends RefreshPresenter<IView> {

  }
}
