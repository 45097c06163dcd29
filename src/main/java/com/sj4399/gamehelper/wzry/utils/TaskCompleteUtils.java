/*
 * Reports a finished task to the server and, on a successful reply, posts an AmountHolder for that
 * task id on RxEventBus. completeTask picks the endpoint: ids listed in DataConfig.IdList.ids go
 * to completeOtherTask, and all others go to notificationTaskCompletion. Id 300 also completes the
 * list entry at index 3. Both requests are composed with RxTransformers' io-main transformer.
 */
package com.sj4399.gamehelper.wzry.utils;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.subscriber.ResponseSubscriber;
import com.sj4399.gamehelper.wzry.data.model.CompleteTaskEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.ServiceLocator;
import com.sj4399.gamehelper.wzry.event.AmountHolder;
import com.sj4399.gamehelper.wzry.router.DataConfig;

/**
 * 发送任务通知的工具类
 */
public class TaskCompleteUtils {
    public static void completeTask(final int taskId) {
        // Id 300 triggers two requests: the list entry at index 3 is completed here, and 300
        // itself is then sent by whichever branch below applies.
        if (300 == taskId) {
            completeOtherTask(DataConfig.IdList.ids.get(3));
        }
        // Membership decides the endpoint; a listed id never reaches notificationTaskCompletion.
        if (DataConfig.IdList.ids.contains(taskId)) {
            completeOtherTask(taskId);
        } else {
            ServiceLocator.getNotificationTaskCompletionService()
                    .notificationTaskCompletion(taskId)
                    .compose(RxTransformers.<ResponseData<CompleteTaskEntity>>getIoMainTransformer())
                    .subscribe(new
                            ResponseSubscriber<ResponseData<CompleteTaskEntity>>() {

                                @Override
                                public void onSuccess(ResponseData<CompleteTaskEntity> responseData) {
                                    handleResponse(responseData);
                                }

                                @Override
                                public void onError(int i, String msg) {
                                    Logger.debug("responseData", "请求失败了");
                                }

                                public void handleResponse(ResponseData<CompleteTaskEntity> responseData) {
                                    // The event carries the id this request was made for; for 300
                                    // the index-3 request posts its own event separately on
                                    // success.
                                    RxEventBus.getInstance().post(new AmountHolder(taskId));
                                    Logger.debug("responseData", String.valueOf(responseData.getData()));
                                }
                            });
        }
    }

    public static void completeOtherTask(final int taskId) {
        ServiceLocator.getNotificationTaskCompletionService()
                .completeOtherTask(taskId)
                .compose(RxTransformers.<ResponseData<CompleteTaskEntity>>getIoMainTransformer())
                .subscribe(new ResponseSubscriber<ResponseData<CompleteTaskEntity>>() {
                    @Override
                    public void onSuccess(ResponseData<CompleteTaskEntity> completeTaskEntityResponseData) {
                        handleResponse(completeTaskEntityResponseData);
                    }

                    @Override
                    public void onError(int i, String msg) {

                    }

                    public void handleResponse(ResponseData<CompleteTaskEntity> responseData) {
                        RxEventBus.getInstance().post(new AmountHolder(taskId));
                    }
                });
    }


}
