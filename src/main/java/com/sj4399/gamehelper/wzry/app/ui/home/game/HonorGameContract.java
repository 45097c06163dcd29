/*
 * Defines the contract for the game page. The presenter's loadData fetches the page and reports
 * back through the view's four show methods. IView also inherits load-more hooks from
 * SfLoadMoreView.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game;

import com.sj4399.android.sword.uiframework.mvp.presenter.MvpPresenter;
import com.sj4399.android.sword.uiframework.mvp.view.SfLoadMoreView;
import com.sj4399.gamehelper.wzry.data.model.GameInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.CarouselEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.DetailContentEntity;
import com.sj4399.gamehelper.wzry.data.model.honorgame.ShareEntity;

import java.util.List;

public interface HonorGameContract {
  /**
   * 荣耀游戏V接口
   */
  interface IView extends SfLoadMoreView {
    /**
     * Implementations handle null arguments themselves; the presenter passes each part through
     * unchecked.
     */
    void showGameInfoData(GameInfoEntity gameInfoEntity);

    void showCarouselData(List<CarouselEntity> data);

    void showContentData(List<DetailContentEntity> data);

    void showShareData(ShareEntity data);
  }

  /**
   * 荣耀游戏Presenter接口
   */
  abstract class BasePresenter extends MvpPresenter<IView> {
    /**
     * Loads the game page: game info, carousel, content and share data.
     */
    public abstract void loadData();

  }
}
