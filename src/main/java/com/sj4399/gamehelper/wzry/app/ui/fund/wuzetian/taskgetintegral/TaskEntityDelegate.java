/*
 * Binds one TaskEntity row of the task list: its icon, its title and a value cell on the right.
 * The adapter picks this delegate for any TaskEntity item. Because views are recycled, every field
 * is set on both branches, so no content from a previously bound task survives.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.task.TaskEntity;

import java.util.List;

public class TaskEntityDelegate extends LayoutAdapterDelegate<TaskEntity,DisplayItem> {


    public TaskEntityDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_wuzetian_task_list;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, @NonNull List<DisplayItem> items, int position) {
        return item instanceof TaskEntity;
    }

    @Override
    protected void onBindItem(@NonNull TaskEntity entity, @NonNull SwordViewHolder holder) {
        TextView taskNameTV = (TextView) holder.findView(R.id.fund_wuzetian_task_list_name_tv);
        TextView taskValueTV = (TextView) holder.findView(R.id.fund_wuzetian_task_list_value_tv);
        SimpleDraweeView mSharefreeIconIV = (SimpleDraweeView) holder.findView(R.id.fund_wuzetian_task_list_icon_view);
        // An empty icon or title clears the view's current content.
        if (!TextUtils.isEmpty(entity.icon)) {
            FrescoHelper.loadImage(mSharefreeIconIV, entity.icon);
        } else {
            mSharefreeIconIV.setImageURI((Uri) null);
        }
        if (!TextUtils.isEmpty(entity.title)) {
            taskNameTV.setText(entity.title);
        } else {
            taskNameTV.setText("");
        }

        // Status 1 is the state in which TaskGetIntegralFragment still lets a task be opened. Such
        // rows show only an arrow drawable, and every other status shows the points text instead.
        if (entity.status == 1) {
            taskValueTV.setText("");
            taskValueTV.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.icon_my_to), null);
        } else {
            // Clearing the drawable matters for a recycled view that last showed a status-1 row.
            // For a score of 10 the text reads "+10 积分".
            taskValueTV.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            taskValueTV.setText("+" + entity.score + " 积分");
        }

    }
}
