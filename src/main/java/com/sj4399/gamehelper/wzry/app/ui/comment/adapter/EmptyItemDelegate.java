/*
 * Shows the empty-state row. It claims every EmptyItemEntity and inflates a fixed layout, and
 * binding does nothing because the row carries no data.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;

import java.util.List;

public class EmptyItemDelegate extends LayoutAdapterDelegate<EmptyItemEntity, DisplayItem> {


    public EmptyItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_comment_empty;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected void onBindItem(@NonNull EmptyItemEntity item, @NonNull SwordViewHolder holder) {
    }
}
