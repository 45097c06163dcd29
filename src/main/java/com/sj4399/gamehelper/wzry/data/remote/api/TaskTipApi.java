/*
 * Retrofit interface with one GET call to the task tip endpoint; every query map entry becomes a
 * URL parameter and the reply is parsed as TaskTipEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface TaskTipApi {

    /**
     * 获取任务提示
     */
    @GET("service/activity/TaskTip")
    Observable<ResponseData<TaskTipEntity>> getTastTipData(@QueryMap Map<String, String> map);
}
