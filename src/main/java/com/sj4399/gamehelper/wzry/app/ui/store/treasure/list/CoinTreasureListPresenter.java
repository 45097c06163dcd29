/*
 * Loads a page of the treasure list. It merges the current treasure items with one entry that
 * wraps the page of past treasures, and hands the result to the view. The loading indicator
 * appears only while no data is held. Errors end the load state and go to onLoadFailed, which is
 * told whether anything is held. The request stops delivering once the lifecycle subject emits
 * DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CoinTreasureListPresenter extends CoinTreasureContract.CoinTreasureBasePresenter {

  @Override
  public void loadData(final int page) {
    // When data is already held, a reload keeps the current content visible instead of showing the
    // indicator.
    if (dataList.isEmpty()) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getWelfareCenterService().getTreasureList(page).compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY)).subscribe(new ResponseSubscriber() {
      @Override
      public void onSuccess(Object o) {
        handleListResult((TreasureIndexEntity) o);
      }

      public void handleListResult(TreasureIndexEntity o) {
        PageListEntity treasure = o.treasure;
        PageListEntity past = o.past;
        // Only the first page resets dataList.
        if (page == 1) {
          dataList.clear();
          dataList.add(treasure.list);
        }
        List<DisplayItem> list = new ArrayList<DisplayItem>();
        // A null treasure list contributes no items, but the past block can still be added.
        if (treasure.list != null) {
          list.addAll(treasure.list);
        }
        // The past entry is added only when past exists and holds at least one item. It wraps the
        // whole past page as a single item, which the grid shows as one full-width row.
        if (past != null && !past.list.isEmpty()) {
          PastTreasureListEntity pastTreasureEntity = new PastTreasureListEntity();
          pastTreasureEntity.treasure = past;
          list.add(pastTreasureEntity);
        }
        // Every page, including later ones, is passed to showNewListData.
        mPresenterView.showNewListData(list);
        mPresenterView.loadCompleted();
      }

      @Override
      public void onError(int errorCode, String message) {
        mPresenterView.loadCompleted();
        // Passes whether any data is held, along with the server error code and message.
        CoinTreasureListPresenter.this.onLoadFailed(dataList.isEmpty(), errorCode, message);
      }
    });
  }
}
