/*
 * One titled group of tasks; Gson maps the JSON key task to a list of TaskEntity, and toString
 * prints the title with the nested list.
 */
package com.sj4399.gamehelper.wzry.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class TaskListEntity implements DisplayItem {
    @SerializedName("title")
    public String title;
    @SerializedName("task")
    public List<TaskEntity> task;

    @Override
    public String toString() {
        return "TaskListEntity{" +
                "title='" + title + '\'' +
                ", task=" + task +
                '}';
    }
}
