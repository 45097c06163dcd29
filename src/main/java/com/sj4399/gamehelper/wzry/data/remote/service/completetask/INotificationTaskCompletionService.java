/*
 * Contract for reporting task completion: one call for common tasks and one for other tasks, both
 * keyed by an integer task id and returning a wrapped CompleteTaskEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.completetask;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.CompleteTaskEntity;

import rx.Observable;

public interface INotificationTaskCompletionService {
    /**
     * 完成常见任务
     *
     * @param taskId 任务id
     */
    Observable<ResponseData<CompleteTaskEntity>> notificationTaskCompletion(int taskId);

    /**
     * 完成其他任务
     */
    Observable<ResponseData<CompleteTaskEntity>> completeOtherTask(int taskId);
}
