/*
 * Fetches the whole game page in a single request and hands its parts to the view. loadData shows
 * the loading state, unwraps the service result and keeps the subscription until the DESTROY
 * event. Both the success and the error path end the loading state before doing anything else.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.honorgame.HonorGameIndexEntity;

public class HonorGamePresenter extends HonorGameContract.BasePresenter {

  @Override public void loadData() {
    this.mPresenterView.showLoading();
    ServiceLocator
        .getHonorGameService()
        .getHonorGameData()
        .compose(ResultTransformers.unwrapResult())
        .compose(
            RxTransformers.bindUntilEvent(this.lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber() {
          @Override public void onSuccess(Object data) {
            handleGameIndex(((HonorGameIndexEntity) data));
          }

          // Calls the show methods in this order: game info, carousel, content, share. A null
          // entity only ends loading and leaves the page empty.
          public void handleGameIndex(HonorGameIndexEntity honorGameIndexEntity) {
            mPresenterView.loadCompleted();
            if (honorGameIndexEntity != null) {
              mPresenterView.showGameInfoData(honorGameIndexEntity.detail);
              mPresenterView.showCarouselData(honorGameIndexEntity.carousel);
              mPresenterView.showContentData(honorGameIndexEntity.content);
              mPresenterView.showShareData(honorGameIndexEntity.share);
            }
          }

          // The activity's onReloadWhenError calls loadData again, which starts over from
          // showLoading.
          @Override public void onError(int errorCode, String errorMsg) {
            mPresenterView.loadCompleted();
            mPresenterView.showError(errorMsg);
          }
        });
  }
}
