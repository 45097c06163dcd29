/*
 * Declares the prize list's view and presenter pair: a list view that takes lists of
 * MySkinPrizeEntity, and a refresh-capable presenter base that MyPrizePresenter extends.
 */
package com.sj4399.gamehelper.wzry.app.ui.myprize;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;

import java.util.List;

public interface MyPrizeContract {

    interface IView extends SfListsView<List<MySkinPrizeEntity>> {
    }

    abstract class MyPrizeBasePresenter extends RefreshPresenter<IView> {
    }

}
