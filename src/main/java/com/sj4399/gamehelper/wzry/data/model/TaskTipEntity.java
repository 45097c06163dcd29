/*
 * Holds the JSON "task_tip" flag, which is false when not set.
 */
package com.sj4399.gamehelper.wzry.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * 任务页面tip实体
 */
public class TaskTipEntity implements DisplayItem {

    @SerializedName("task_tip")
    public boolean taskTip;
}
