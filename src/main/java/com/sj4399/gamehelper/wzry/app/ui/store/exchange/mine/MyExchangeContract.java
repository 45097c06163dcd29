/*
 * Ties the exchange-list screen to its presenter: IView is a list view over pages of
 * ExchangeTreasureEntity, and Presenter is a refresh presenter for that view that adds no members
 * of its own.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureEntity;

import java.util.List;

public interface MyExchangeContract {
    interface IView extends SfListsView<List<ExchangeTreasureEntity>> {

    }

    abstract class Presenter extends RefreshPresenter<IView> {

    }
}
