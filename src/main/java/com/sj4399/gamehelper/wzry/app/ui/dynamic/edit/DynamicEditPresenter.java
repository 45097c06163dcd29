/*
 * Publishes a dynamic by sending all of its fields to the remote dynamic service and routing the
 * reply back to the edit view. The request is subscribed with a DialogSubscriber built from the
 * constructor's context and a publishing message. The reply's code then decides whether the view
 * hears of success or an error, or whether the user is sent to log in.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.edit;

import android.app.Activity;
import android.content.Context;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.DialogSubscriber;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

/**
 * 动态发表
 */

public class DynamicEditPresenter extends DynamicEditContract.BaseEditPresenter {

  private static final String TAG = DynamicEditPresenter.class.getSimpleName();

  /**
   * Must be an Activity, because the login branch casts it to one.
   */
  private Context context;

  public DynamicEditPresenter(Context context) {
    this.context = context;
  }

  @Override
  public void refresh() {

  }

  @Override
  void publishDynamic(String content, List<String> picUrls, String atUserIds, String
      summitTopicName, String cardId, String cardType, String cardTitle) {
    // Passes the arguments through unchanged, applies the project's IO/main transformer, and binds
    // the stream to lifeCycleSubject until the DESTROY event.
    ServiceLocator.getDynamicService().sendDynamicMessage(content, picUrls, atUserIds,
        summitTopicName, cardId, cardType, cardTitle)
        .compose(RxTransformers.getIoMainTransformer())
        .compose(RxTransformers.bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
        .subscribe(new DialogSubscriber(this.context,
            ResourceUtil.getString(R.string.dynamic_publishing)) {

          @Override
          public void onSuccess(Object o) {
            handleResult((ResponseData) o);
          }

          public void handleResult(ResponseData result) {
            // Only code 10000 counts as success. Any code other than 10000 and 10008 shows the
            // server's message as an error.
            if (result.getCode() == 10000) {
              ((DynamicEditContract.IView) DynamicEditPresenter.this.mPresenterView).showDynamicSuccess();

            } else if (10008 == result.getCode()) {
              // 10008: ask the user to log in
              UserManager.getInstance().login((Activity) DynamicEditPresenter.this.context);

            } else {
              ((DynamicEditContract.IView) DynamicEditPresenter.this.mPresenterView).showDynamicError(result.getMessage());
            }
          }

          // Runs the base handling first, then forwards the same message to the view's error
          // callback.
          @Override
          public void onError(int code, String msg) {
            super.onError(code, msg);
            ((DynamicEditContract.IView) DynamicEditPresenter.this.mPresenterView).showDynamicError(msg);
          }
        });
  }
}
