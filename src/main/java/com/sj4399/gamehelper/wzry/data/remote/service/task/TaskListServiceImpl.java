/*
 * Backs the task service with a Retrofit TaskListApi. The list request sends only the common
 * parameters. The coin claim converts its int with String.valueOf, puts it under key type and
 * passes that map through RequestParams.buildSignedParams.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskIndexInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.TaskListApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class TaskListServiceImpl implements ITaskListService{

    private TaskListApi taskListApi = RetrofitFactory.createService(TaskListApi.class);



    @Override
    public Observable<ResponseData<TaskIndexInfoEntity>> getTaskListData() {
        Map<String ,String> map = RequestParams.buildCommonParams();
        return taskListApi.getTaskListData(map);
    }

    @Override
    public Observable<ResponseData<MissionRewardEntity>> getTaskCoins(int type) {
        Map<String, String> map = new HashMap<>();
        // For an argument of 2, the map handed to buildSignedParams is {type=2}.
        map.put("type", String.valueOf(type));
        return taskListApi.getTaskCoins(RequestParams.buildSignedParams(map));
    }
}
