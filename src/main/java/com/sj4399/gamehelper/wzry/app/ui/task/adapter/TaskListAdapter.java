/*
 * A list adapter for TaskListEntity rows that registers a single delegate, TaskListDelegate, which
 * claims every item and so renders every row.
 */
package com.sj4399.gamehelper.wzry.app.ui.task.adapter;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.task.TaskListEntity;

public class TaskListAdapter extends BaseListDelegationAdapter<TaskListEntity> {

    public TaskListAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new TaskListDelegate(context));
    }
}
