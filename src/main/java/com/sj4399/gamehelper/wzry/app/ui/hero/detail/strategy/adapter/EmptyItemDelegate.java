/*
 * Renders the placeholder row that the strategy presenter inserts when page 1 has no entries. It
 * matches any EmptyItemEntity and only inflates a fixed layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.strategy.adapter;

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
        return item instanceof EmptyItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_hero_strategy_empty;
    }

    /**
     * Nothing to bind: the layout is static and this row reads no fields from the item.
     */
    @Override
    protected void onBindItem(@NonNull EmptyItemEntity item, @NonNull SwordViewHolder viewHolder) {

    }
}
