/*
 * Declares one call that fetches task tip data as an Observable of a ResponseData-wrapped
 * TaskTipEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.tasktip;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.TaskTipEntity;

import rx.Observable;

public interface ITaskTipService {

    Observable<ResponseData<TaskTipEntity>> getTaskTipData();
}
