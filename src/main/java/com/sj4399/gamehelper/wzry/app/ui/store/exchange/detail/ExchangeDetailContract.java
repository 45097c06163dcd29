/*
 * Defines the contract between the exchange detail screen and its presenter: a
 * loading/content/error view that can also show a goods detail, and an abstract presenter bound to
 * that view.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.detail;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.welfare.GoodsDetailResultEntity;

public interface ExchangeDetailContract {
    interface IView extends SfLceStatusView {

        /**
         * Called with the whole response; the implementation decides what to do when its detail is
         * missing.
         */
        void showData(GoodsDetailResultEntity entity);
    }

    abstract class Presenter extends MvpPresenter<IView> {
        public Presenter() {
        }
    }
}
