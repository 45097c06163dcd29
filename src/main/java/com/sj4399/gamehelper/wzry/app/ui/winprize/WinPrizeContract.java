/*
 * Defines the view–presenter pair the prize dialogs use. The view only has to supply a Context,
 * and the presenter accepts a lottery submission with a check flag or an exchange submission, each
 * keyed by an id and a QQ number.
 */
package com.sj4399.gamehelper.wzry.app.ui.winprize;

import android.content.Context;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfBaseView;

public interface WinPrizeContract {
    interface IView extends SfBaseView {

        @Override
        Context getCurrentContext();
    }

    abstract class Presenter extends MvpPresenter<WinPrizeContract.IView> {
        /**
         * 奖品提交
         */
        abstract void submitLottery(String id, String qq, String checkFlag);


        /**
         * 奖品提交
         */
        abstract void submitExchange(String id, String qq);


    }
}
