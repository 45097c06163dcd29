/*
 * Top-level task response: Gson reads the JSON key list into TaskListEntity groups, and toString
 * prints them through each group's own toString.
 */
package com.sj4399.gamehelper.wzry.data.model.task;

import com.google.gson.annotations.SerializedName;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

import java.util.List;

public class TaskIndexInfoEntity implements DisplayItem {
    @SerializedName("list")
    public List<TaskListEntity> list;

    @Override
    public String toString() {
        return "TaskIndexInfoEntity{" +
                "list=" + list +
                '}';
    }
}
