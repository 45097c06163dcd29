/*
 * Asks the fund service for the home data and routes the result to the view as data, an empty
 * message or an error. The subscription is bound to the presenter's lifecycle until DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian;

import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.fund.FundHomeEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class WuzetianFundPresenter extends WuzetianFundContract.WuzetianFundPresenter {

  /**
   * Cleared only after a successful response, so after a failed first load the next call shows the
   * loading view again.
   */
  private boolean firstLoad = true;

  @Override public void loadData() {
    // Later reloads keep the current content visible instead of showing the loading view.
    if (firstLoad) {
      mPresenterView.showLoading();
    }
    ServiceLocator.getFundService()
        .getWuzetianData()
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new ResponseSubscriber<FundHomeEntity>() {
          @Override public void onSuccess(FundHomeEntity fundHomeEntity) {
            handleSuccess(fundHomeEntity);
          }

          @Override public void onError(int errorCode, String errorMsg) {
            mPresenterView.hideLoading();
            // 30000: running on an emulator, 10078: message is shown as the empty view
            if (errorCode == 30000) {
              mPresenterView.showEmpty(ResourceUtil.getString(R.string.tip_app_can_not_open_at_phone_simulator), "");
            }else if (errorCode == 10078) {
              mPresenterView.showEmpty(errorMsg,"");
            } else {
              mPresenterView.showError(errorMsg);
            }
          }

          // A success with a null entity is shown as an empty view with a fixed message, not as an
          // error.
          public void handleSuccess(FundHomeEntity entity) {
            mPresenterView.hideLoading();
            firstLoad = false;
            if (entity != null) {
              mPresenterView.showData(entity);
            } else {
              mPresenterView.showEmpty("数据错误","");
            }
          }
        });
  }
}
