/*
 * Wraps the "task" JSON array as a list of TaskEntity. The list is null when the key is absent.
 */
package com.sj4399.gamehelper.wzry.data.model.fund;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.task.TaskEntity;

import java.util.List;

public class FundTaskEntity {
    @SerializedName("task")
    public List<TaskEntity> taskList;
}
