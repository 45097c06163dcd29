/*
 * Pairs the skin detail screen's view callbacks with the presenter operations behind them: the
 * presenter fetches skin, lottery, exchange and store data and hands each result to the matching
 * IView method.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.detail;

import android.app.Activity;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLceStatusView;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;

public interface SkinDetailContract {

  /**
   * Extends the load, content and error status view, so implementations also handle the loading
   * and error calls the presenter makes.
   */
  interface IView extends SfLceStatusView {
    void showSkinImages(SkinDetailEntity skin);

    void showWiningDialog(SkinLotteryEntity lotteryResult);

    void showNoLotteryDrawTime();

    void showNotWiningDialog(int code);

    void showSkinExchangeInfo(SkinExchangeInfoEntity result);

    void showCoinExchangeResult(SkinExchangeResultEntity exchangeResult);

    void showFragmentExchangeResult(SkinExchangeResultEntity fragmentResult);

    void showUserstoreInfo(UserStoreInfoEntity userStoreInfoEntity);

    /**
     * The presenter uses this activity to host its progress dialogs.
     */
    Activity getCurrentActivity();
  }

  /**
   * The operations are package-private and abstract, so only a subclass in this package can
   * implement them.
   */
  abstract class Presenter extends MvpPresenter<IView> {

    abstract void submitLotteryInfo(String name, String location);

    abstract void loadExchangeInfo();

    abstract void exchangeCoins();

    abstract void exchangeFragments();

    abstract void loadUserStoreInfo();
  }
}
