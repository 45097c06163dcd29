/*
 * Builds the task list adapter from two delegates, EmptyItemDelegate for the invite header and
 * TaskEntityDelegate for each task row, with each picked by the item's runtime type.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;

import com.sj4399.android.sword.recyclerview.BaseListDelegationAdapter;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;

public class TaskGetIntegralAdapter extends BaseListDelegationAdapter<DisplayItem> {

    public TaskGetIntegralAdapter(Context context) {
        super(context);
        delegatesManager.addDelegate(new EmptyItemDelegate(context));
        delegatesManager.addDelegate(new TaskEntityDelegate(context));
    }

}
