/*
 * Retrofit interface for tasks with two GET calls: one loads the task list as TaskIndexInfoEntity,
 * the other calls GetTask and returns MissionRewardEntity. Both take every parameter from the
 * query map.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskIndexInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 任务列表
 */
public interface TaskListApi {
    @GET("service/activity/TaskList")
    Observable<ResponseData<TaskIndexInfoEntity>> getTaskListData(@QueryMap Map<String, String> map);

    @GET("service/activity/GetTask")
    Observable<ResponseData<MissionRewardEntity>> getTaskCoins(@QueryMap Map<String, String> map);
}
