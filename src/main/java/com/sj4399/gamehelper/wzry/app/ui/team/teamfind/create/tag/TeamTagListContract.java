/*
 * Pairs the tag list screen's refreshable presenter with its view, which receives the tag
 * catalogue as a list of DisplayItem rows.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface TeamTagListContract {
  abstract class Presenter extends RefreshPresenter<IView> {

  }

  interface IView extends SfListsView<List<DisplayItem>>{

  }
}
