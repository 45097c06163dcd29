/*
 * Sends a request to obtain energy through the service locator and subscribes to the reply,
 * composing the library's IO-main transformer. Errors are only logged, and nothing is returned to
 * the caller, so the caller never learns whether the request succeeded.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;

public class EnergyHelper {
    /**
     * 请求领取能量
     */
    public static void requestEnergy() {
        // The returned subscription is not kept, so the request cannot be cancelled once started.
        ServiceLocator.getRequestObtainEnergyService()
                .requestObtainEnergy()
                .compose(RxTransformers
                        .<ResponseData>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseData>() {
                    @Override
                    public void onError(int errorCode, String message) {
                        // Failures are only written to the log with their code and message; no
                        // retry or callback follows.
                        Logger.error("onError()", "code:" + errorCode + ";message:" + message);
                    }

                    @Override
                    public void onSuccess(ResponseData responseData) {
                        // A null reply is ignored instead of being treated as an error.
                        if (responseData == null) {
                            return;
                        }
                        if (responseData.getCode() == 10000) {
                        }
                    }
                });
    }

}
