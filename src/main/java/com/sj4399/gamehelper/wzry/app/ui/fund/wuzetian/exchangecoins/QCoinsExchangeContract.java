/*
 * Defines both sides of the exchange screen. The presenter loads the option list and submits an
 * exchange of a coin amount, passed as a string, for a given number. The view receives the balance
 * with the options, and later the post-exchange result together with the number used.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.exchangecoins;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.fund.FundListValueEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundWuzetianQcoinsListItemEntity;

import java.util.List;

public interface QCoinsExchangeContract {

    abstract class BasePresenter extends MvpPresenter<IView> {
        abstract void loadData();

        abstract void exchangeQCoins2(String coins, String qq);
    }

    interface IView extends SfLceStatusView {

        void showQCoinsList(float fund, List<FundWuzetianQcoinsListItemEntity> coinsListEntities);

        void showQCoinsExchangesResult(FundListValueEntity result, String qq);
    }
}
