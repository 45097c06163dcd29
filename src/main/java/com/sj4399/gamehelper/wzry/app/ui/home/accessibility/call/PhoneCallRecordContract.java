/*
 * Pairs the call-record screen's view and presenter: the view is a list view that receives
 * DisplayItem lists, and the presenter is a refresh presenter driving it.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.call;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public interface PhoneCallRecordContract {

    interface IView extends SfListsView<List<DisplayItem>> {

    }

    abstract class Presenter extends RefreshPresenter<IView> {
    }
}
