/*
 * Gson model of one task row with title, icon, score text and int type and status codes;
 * TaskListEntity groups these rows under a title.
 */
package com.sj4399.gamehelper.wzry.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

/**
 * 任务项信息
 */
public class TaskEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int type;
    @SerializedName("status")
    public int status;
    @SerializedName("icon")
    public String icon;
    @SerializedName("score")
    public String score;

    /**
     * score is left out of this output.
     */
    @Override
    public String toString() {
        return "TaskEntity{" +
                "title='" + title + '\'' +
                ", type=" + type +
                ", status=" + status +
                ", icon='" + icon + '\'' +
                '}';
    }
}
