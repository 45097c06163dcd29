/*
 * Renders each TaskListEntity as a titled section whose tasks fill a one-column GridLayout through
 * TaskGridLayoutAdapter. A tap on a task reads its status. Status 1 sends a QuantityHolder with
 * the task type on RxEventBus, status 2 sends a RankHolder, and status 3 only shows a toast saying
 * the award is already taken. Each branch also records an analytics event made of the task title
 * plus a status string.
 */
package com.sj4399.gamehelper.wzry.app.ui.task.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.task.TaskListEntity;
import com.sj4399.gamehelper.wzry.event.QuantityHolder;
import com.sj4399.gamehelper.wzry.event.RankHolder;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TaskListDelegate extends ListAdapterDelegate<TaskListEntity, TaskListEntity, SwordViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    /**
     * Always true, so this delegate takes every item. A second delegate added to TaskListAdapter
     * would need this check narrowed.
     */
    @Override
    protected boolean isForItem(@NonNull TaskListEntity taskListEntity, List<TaskListEntity> items, int position) {
        //确定是否需要显示该ViewHolder
        //交给RecyclerView显示时会调用
        return true;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {

        // Hands off to createViewHolder, which the public API also exposes.
        return createViewHolder(parent);

    }

    public TaskListDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
        // The parent is passed so the inflated root gets its layout params. attachToRoot is false
        // because RecyclerView adds the view itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_task_layout, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull final TaskListEntity entity, @NonNull SwordViewHolder holder) {
        //控件显示内容
        holder.setText(R.id.tasks_title_text, entity.title);
        // A new child adapter is built on every bind, and it shares entity.task by reference.
        TaskGridLayoutAdapter taskChildAdapter = new TaskGridLayoutAdapter(context, entity.task);
        GridLayout rvLayout = holder.findView(R.id.gridlayout);
        // One column, so each task gets a full-width row.
        rvLayout.setNumColumns(1);
        rvLayout.setAdapter(taskChildAdapter);
        rvLayout.setOnItemClickListener(new GridLayout.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The grid position indexes entity.task, the same list the child adapter draws
                // from.
                int status = entity.task.get(position).status;
                if (status == 1) {
                    AnalyticsManager.getInstance().trackTasksListItem(context, entity.task.get(position).title + ResourceUtil.getString(R.string.task_unfinished));
                    // The task type goes in the event, so subscribers can tell which task was
                    // tapped.
                    RxEventBus.getInstance().post(new QuantityHolder(entity.task.get(position).type));
                } else if (status == 2) {
                    // The status-2 label uses task_completed, the same text the grid shows on the
                    // claim button.
                    AnalyticsManager.getInstance().trackTasksListItem(context, entity.task.get(position).title + ResourceUtil.getString(R.string.task_completed));
                    RxEventBus.getInstance().post(new RankHolder(entity.task.get(position).type));
                } else if (status == 3) {
                    AnalyticsManager.getInstance().trackTasksListItem(context, entity.task.get(position).title + ResourceUtil.getString(R.string.task_receive));
                    ToastUtils.show(context, ResourceUtil.getString(R.string.task_got_the_award));
                }
            }
        });
    }
}
