/*
 * Declares the task list fetch and the coin claim, both as RxJava Observables of ResponseData; the
 * claim's int reaches the server as the type parameter.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.task;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.MissionRewardEntity;
import com.sj4399.gamehelper.wzry.data.model.task.TaskIndexInfoEntity;

import rx.Observable;

public interface ITaskListService {


    Observable<ResponseData<TaskIndexInfoEntity>> getTaskListData();

    Observable<ResponseData<MissionRewardEntity>> getTaskCoins(int position);

}
