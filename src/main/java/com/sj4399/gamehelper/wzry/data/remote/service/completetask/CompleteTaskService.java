/*
 * Reports finished tasks to the server through a CompleteTaskApi created once in the constructor.
 * Both methods build the same one-field map, sending taskId as the string "type" (for example 5
 * becomes "5"). They pass that map through RequestParams.buildSignedParams and differ only in
 * which API method receives it.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.completetask;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.CompleteTaskEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.CompleteTaskApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * 完成任务的API实现
 */

public class CompleteTaskService implements INotificationTaskCompletionService{
    /**
     * Created once per service instance and reused by each call.
     */
    private CompleteTaskApi completeTaskApi;

    public CompleteTaskService() {
        this.completeTaskApi= RetrofitFactory.createService(CompleteTaskApi.class);
    }

    @Override
    public Observable<ResponseData<CompleteTaskEntity>> notificationTaskCompletion(int taskId) {
        Map<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(taskId));

        return completeTaskApi.notificationTaskCompletion(RequestParams.buildSignedParams(params));
    }

    @Override
    public Observable<ResponseData<CompleteTaskEntity>> completeOtherTask(int taskId) {
        Map<String,String> params = new HashMap<>();
        params.put("type",String.valueOf(taskId));
        return completeTaskApi.completeOtherTask(RequestParams.buildSignedParams(params));
    }

}
