/*
 * Declares two Retrofit GETs that report a finished task, one under service/activity and one under
 * service/HeroFund; both take a query map and emit ResponseData wrapping a CompleteTaskEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.CompleteTaskEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CompleteTaskApi {
    /**
     * 活动任务完成
     */
    @GET("service/activity/SetTask")
    Observable<ResponseData<CompleteTaskEntity>> notificationTaskCompletion(@QueryMap Map<String, String> params);

    /**
     * 其他任务完成
     */
    @GET("service/HeroFund/SetTask")
    Observable<ResponseData<CompleteTaskEntity>> completeOtherTask(@QueryMap Map<String, String> params);
}
