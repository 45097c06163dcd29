/*
 * Shows a fixed placeholder row for an EmptyItemEntity in the comment list; the layout holds
 * everything and nothing is bound from the item.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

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
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims an item only by its type; the list and position play no part.
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_dynamic_comment_empty;
    }

    @Override
    protected void onBindItem(@NonNull EmptyItemEntity item, @NonNull SwordViewHolder holder) {
    }
}
