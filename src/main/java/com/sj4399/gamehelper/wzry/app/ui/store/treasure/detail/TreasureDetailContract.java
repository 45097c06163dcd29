/*
 * Contract shared by the ongoing and past treasure detail presenters. Both presenters extend the
 * abstract base presenter, which is typed on IView. IView adds goods detail, code list and winner
 * display to the loading/content/error status view.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureGoodsEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureWinnerEntity;

import java.util.List;

public interface TreasureDetailContract {
    abstract class TreasureDetailBasePresenter extends MvpPresenter<IView> {
    }

    interface IView extends SfLceStatusView{

        void showDetail(TreasureGoodsEntity detail);

        void showMyTreasureNum(List<String> code);

        /**
         * Only the past-draw presenter calls this.
         */
        void showTreasureWinner(TreasureWinnerEntity lucky, List<String> code);
    }
}
