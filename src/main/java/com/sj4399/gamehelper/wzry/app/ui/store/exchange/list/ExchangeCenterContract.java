/*
 * Defines the exchange list contract: a list view of ExchangeGoodsEntity pages and an abstract
 * refreshable presenter bound to that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeGoodsEntity;

import java.util.List;

public interface ExchangeCenterContract {
    interface IView extends SfListsView<List<ExchangeGoodsEntity>> {
    }

    abstract class Presenter extends RefreshPresenter<IView> {
        public Presenter() {
        }
    }
}
