/*
 * Fetches task tip data by handing the map from RequestParams.buildCommonParams to
 * TaskTipApi.getTastTipData; no parameters of its own are added.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.tasktip;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.TaskTipApi;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;

import java.util.Map;

import rx.Observable;

public class TaskTipServiceImpl implements ITaskTipService {

    /**
     * Built through RetrofitFactory when the service is constructed, and reused for each call.
     */
    private TaskTipApi taskTipApi = RetrofitFactory.createService(TaskTipApi.class);
    @Override
    public Observable<ResponseData<TaskTipEntity>> getTaskTipData() {
        Map<String, String> map = RequestParams.buildCommonParams();
        return taskTipApi.getTastTipData(map);
    }

}
