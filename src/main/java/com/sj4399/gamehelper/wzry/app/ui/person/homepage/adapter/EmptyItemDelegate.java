/*
 * Shows a placeholder row for an empty personal dynamic list: EmptyItemEntity items use the
 * dynamic empty layout, and each bind sets the same "no released dynamic" string resource as the
 * content text.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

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
        return R.layout.wzry_listitem_dynamic_empty;
    }

    @Override
    protected void onBindItem(@NonNull EmptyItemEntity empty, @NonNull SwordViewHolder holder) {
        // The entity's own fields are not read; the row text is always the fixed resource.
        holder.setText(R.id.content_text, ResourceUtil.getString(R.string.no_release_dynamic));
    }

}
