/*
 * Defines the view and presenter types that tie the welfare list screen together: a list view of
 * display items and a refreshable presenter for it.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface WelfareCenterContract {
  interface IView extends SfListsView<List<DisplayItem>> {

  }

  abstract class WelfarePresenterBase extends RefreshPresenter<IView> {

  }

}
