/*
 * Shows the header row at the top of the comment list, with the entity's title text and its icon
 * drawn to the left of the title.
 */
package com.sj4399.gamehelper.wzry.app.ui.comment.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class HeaderItemDelegate extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {

    public HeaderItemDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_comment_header;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims HeaderItemEntity rows; the presenter adds one at the start of every page-1 list.
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected void onBindItem(@NonNull HeaderItemEntity item, @NonNull SwordViewHolder holder) {
        TextView titleTv = (TextView) holder.findView(R.id.text_listitem_comment_header);
        titleTv.setText(item.title);
        // The icon's resource id is resolved through ResourceUtil and set as the left compound
        // drawable at its intrinsic size, with the other three sides cleared.
        titleTv.setCompoundDrawablesWithIntrinsicBounds(ResourceUtil.getDrawable(item.icon), null, null, null);
    }
}
