/*
 * Pairs a loading-status view that receives a FundHomeEntity through showData with an abstract
 * presenter whose loadData the view calls to request it.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.fund.FundHomeEntity;

public interface WuzetianFundContract {

    interface IView extends SfLceStatusView {
        void showData(FundHomeEntity fundEntity);
    }

    abstract class WuzetianFundPresenter extends MvpPresenter<IView> {
        public abstract void loadData();
    }
}
