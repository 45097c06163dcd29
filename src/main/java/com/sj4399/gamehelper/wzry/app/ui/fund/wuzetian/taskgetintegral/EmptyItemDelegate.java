/*
 * Renders the invite header row that the presenter places first in the task list, chosen for any
 * EmptyItemEntity. Tapping the row's invite text posts an InviteFriendEvent on the app-wide
 * RxEventBus, and TaskGetIntegralActivity answers that event by opening a share dialog.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.wuzetian.taskgetintegral;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.event.InviteFriendEvent;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import java.util.List;

import rx.functions.Action1;

public class EmptyItemDelegate extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {


    public EmptyItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_item_fund_wuzetian_task_top;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, @NonNull List<DisplayItem> items, int position) {
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected void onBindItem(@NonNull EmptyItemEntity entity, @NonNull SwordViewHolder holder) {
        TextView inviteFriendsTV = (TextView) holder.findView(R.id.fund_wuzetian_task_top_invite_tv);
        // Clicks go through RxViewUtil.throttleClicks, so rapid taps are thinned out before
        // anything is posted. The bound entity itself is never read, since the row carries no data
        // of its own.
        RxViewUtil.throttleClicks(inviteFriendsTV, new Action1() {
            @Override
            public void call(Object o) {
                RxEventBus.getInstance().post(new InviteFriendEvent());
            }
        });
    }
}
