/*
 * Binds each TaskEntity to one grid cell. A whole row is hidden with GONE unless its type appears
 * in DataConfig.CodeArray.codes. Otherwise it loads the icon and title, then shows exactly one of
 * three status views by the status value. Status 1 shows the unfinished image, status 2 shows a
 * yellow claim label with white text, and status 3 shows the completed label.
 */
package com.sj4399.gamehelper.wzry.app.ui.task.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.task.TaskEntity;
import com.sj4399.gamehelper.wzry.router.DataConfig;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TaskGridLayoutAdapter extends SimpleBaseAdapter<TaskEntity> {

    public TaskGridLayoutAdapter(Context context, List<TaskEntity> data) {
        super(context);
        // The caller's list is kept by reference, so changes made to it show up on the next bind.
        super.data = data;
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_task_layout;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<TaskEntity>.ViewHolder holder) {

        RelativeLayout rlayoutRoot = holder.findView(R.id.rlayout_root);
        // Arrays.asList yields one entry per code here because the HashSet<Integer> constructor
        // requires codes to be an Integer array. The set is rebuilt on every bind.
        Set<Integer> codeSet = new HashSet<Integer>(Arrays.asList(DataConfig.CodeArray.codes));
        if (codeSet.contains(data.get(position).type)) {
            rlayoutRoot.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so an unsupported task takes up no space in the grid.
            rlayoutRoot.setVisibility(View.GONE);
        }

        SimpleDraweeView sdvTasksIcon = holder.findView(R.id.simple_drawee_view);
        FrescoHelper.loadImage(sdvTasksIcon, data.get(position).icon);

        //任务标题
        TextView tasksTitle = holder.findView(R.id.tasks_title_text);
        tasksTitle.setText(data.get(position).title);
        int status = data.get(position).status;

        ImageView tasksUnfinished = holder.findView(R.id.tasks_status_unfinished);
        TextView tasksUnclaimed = holder.findView(R.id.tasks_status_unclaimed);
        TextView tasksCompleted = holder.findView(R.id.tasks_status_completed);

        // Status 1 is not yet finished, 2 is finished but the reward is not claimed, and 3 is
        // claimed; any other value leaves all three views as they are.
        if (status == 1) {
            tasksUnfinished.setVisibility(View.VISIBLE);
            tasksUnclaimed.setVisibility(View.GONE);
            tasksCompleted.setVisibility(View.GONE);
        } else if (status == 2) {
            tasksUnfinished.setVisibility(View.GONE);
            tasksUnclaimed.setVisibility(View.VISIBLE);
            tasksCompleted.setVisibility(View.GONE);
            // Text, background and colour are set on every status-2 bind, so the claim label
            // always looks the same.
            tasksUnclaimed.setText(ResourceUtil.getString(R.string.task_completed));
            tasksUnclaimed.setBackgroundResource(R.drawable.btn_yellow_corner8_selector);
            tasksUnclaimed.setTextColor(ResourceUtil.getColor(R.color.white));
        } else if (status == 3) {
            tasksUnfinished.setVisibility(View.GONE);
            tasksUnclaimed.setVisibility(View.GONE);
            tasksCompleted.setVisibility(View.VISIBLE);
        }

        return convertView;
    }
}
