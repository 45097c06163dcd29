/*
 * Loads the dan description index for a logged-in user and passes it to the view as a single
 * response. Without a user entity, loadData sends no request. The result is unwrapped by
 * ResultTransformers, and the subscription ends at DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

public class DanDescriptionPresenter extends DanDescriptionContract.BaseDanDescriptionPresenter {


  @Override
  public void loadData(int pageIndex) {
    if (UserManager.getInstance().getUserEntity() != null) {
      // The loading indicator appears only while dataList is empty.
      if (dataList.isEmpty()) {
        mPresenterView.showLoading();
      }
      ServiceLocator.getSegmentService().getSegmentDescriptionData()
          .compose(ResultTransformers.unwrapResult())
          .compose(RxTransformers
              .bindUntilEvent(DanDescriptionPresenter.this.lifeCycleSubject,
                  RxLifeCycleEvent.DESTROY))
          .subscribe(new ResponseSubscriber() {
            @Override
            public void onSuccess(Object data) {
              showIndexEntity((DanDescriptionIndexEntity) data);
            }

            private void showIndexEntity(DanDescriptionIndexEntity entity) {
              // loadCompleted runs before the null check, so loading ends even when nothing is
              // shown.
              mPresenterView.loadCompleted();
              if (entity != null) {
                mPresenterView.showNewListData(entity);
              }
            }

            @Override
            public void onError(int code, String message) {
              mPresenterView.loadCompleted();
              // The first argument tells the base class whether dataList is empty when the failure
              // happens.
              onLoadFailed(dataList.isEmpty(), code, message);
            }
          });
    }
  }


}
