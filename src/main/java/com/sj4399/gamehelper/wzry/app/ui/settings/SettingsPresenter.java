/*
 * Sends the message-board setting to the personal-message service and reports the outcome on
 * RxEventBus as a LabelFlag holding a message and a success flag. SettingsActivity turns that flag
 * into a saved setting and a toast. The request runs through the io/main transformer and is
 * abandoned once the lifecycle reaches DESTROY.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.uiframework.base.RxLifeCycleEvent;
import com.sj4399.gamehelper.wzry.app.uicomm.mvp.UserLoginContract;
import com.sj4399.gamehelper.wzry.event.LabelFlag;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

/**
 * Login and logout come from UserLoginPresenter; this class adds only the message-board request.
 */
public class SettingsPresenter extends UserLoginContract.UserLoginPresenter {

    /**
     * 1 开启留言板,2 关闭留言板.
     */

    public void updateMessageSetting(String messageSettingType) {
        ServiceLocator.getPersonalMessageOpenService()
                .getMessageSettingType(messageSettingType)
                .compose(RxTransformers.getIoMainTransformer())
                .compose(RxTransformers
                        .bindUntilEvent(lifeCycleSubject, RxLifeCycleEvent.DESTROY))
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData responseData) {
                        handleMessageSettingResponse(responseData);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        RxEventBus.getInstance().post(new LabelFlag(msg, false));
                    }

                    public void handleMessageSettingResponse(ResponseData responseData) {
                        // Success needs a non-null response whose code is exactly 10000. Any other
                        // code posts a failed LabelFlag with the server message, and a null
                        // response posts one with a null message. onError likewise posts its error
                        // text as a failure.
                        if (responseData != null && responseData.getCode() == 10000) {
                            RxEventBus.getInstance()
                                    .post(new LabelFlag(responseData.getMessage(), true));
                        } else {
                            RxEventBus.getInstance().post(
                                    new LabelFlag(responseData != null ? responseData.getMessage() : null, false));
                        }
                    }
                });
    }
}
