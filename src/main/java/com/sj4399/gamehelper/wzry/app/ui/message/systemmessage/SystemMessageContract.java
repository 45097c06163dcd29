/*
 * Groups the view and presenter types for the system message list: the view receives lists of
 * SystemMessageEntity, and the presenter is a refresh presenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.message.systemmessage;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;

import java.util.List;

public interface SystemMessageContract {
  interface IView extends SfListsView<List<SystemMessageEntity>> {

  }

  abstract class SystemMessagePresenter extends RefreshPresenter<IView> {

  }
}
