/*
 * Defines the view and presenter types for the claimed-gift list: a view of MyGiftEntity pages and
 * a refreshable presenter.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;

import java.util.List;

public interface MyGiftListContract {
  interface IView extends SfListsView<List<MyGiftEntity>> {}

  abstract class MyGiftListPresenterBase extends RefreshPresenter<IView> {}
}
