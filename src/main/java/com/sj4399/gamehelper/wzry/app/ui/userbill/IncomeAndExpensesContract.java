/*
 * Pairs a RefreshPresenter for paged loading with a list view interface that receives lists of
 * CoinEntity.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill;

import com.sj4399.android.sword.uiframework.mvp.presenter.RefreshPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfListsView;
import com.sj4399.gamehelper.wzry.data.model.userbill.CoinEntity;

import java.util.List;

/**
 * 收入和支出Contract
 */

public interface IncomeAndExpensesContract {
    abstract class Presenter extends RefreshPresenter<IncomeAndExpensesContract.IView> {
    }
    interface IView extends SfListsView<List<CoinEntity>>{
    }
}
