/*
 * Pairs the view and presenter types for a team list tab: the view shows lists of DisplayItem, and
 * the presenter is a refresh presenter that drives that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface TeamFindListContract {

  /**
   * 刷新页面的接口
   */
  interface IView extends SfListsView<List<DisplayItem>> {

  }

  abstract class Presenter extends RefreshPresenter<TeamFindListContract.IView> {

  }
}
