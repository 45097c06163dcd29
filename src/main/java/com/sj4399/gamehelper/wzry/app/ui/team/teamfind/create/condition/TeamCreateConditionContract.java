/*
 * Pairs the view and presenter types for the team-create condition list: the view shows a list of
 * DisplayItem and can show a load error message, and the presenter base is an empty
 * RefreshPresenter bound to that view, filled in by TeamCreateConditionPresenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface TeamCreateConditionContract {
  interface IView extends SfListsView<List<DisplayItem>> {
    void showLoadError(String message);
  }

  abstract class TeamCreateConditionPresenterBase extends RefreshPresenter<IView> {

  }
}
