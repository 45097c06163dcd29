/*
 * Pairs the record list view, which receives lists of ExchangeRecordEntity, with a refresh-capable
 * presenter base that ExchangeRecordPresenter extends.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.record.ExchangeRecordEntity;

import java.util.List;

public interface ExchangeRecordContract {

    interface IView extends SfListsView<List<ExchangeRecordEntity>> {
    }


    abstract class BasePresenter extends RefreshPresenter<IView> {
    }

}
