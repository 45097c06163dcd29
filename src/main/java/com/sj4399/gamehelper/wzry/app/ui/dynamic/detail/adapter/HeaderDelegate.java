/*
 * Binds a section title row, such as the heading above a group of comments, from a
 * HeaderItemEntity's title text and icon.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.detail.adapter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;

import java.util.List;

public class HeaderDelegate extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {

    public HeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Claims an item only when it is a HeaderItemEntity.
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_comment_header_title;
    }

    @Override
    protected void onBindItem(@NonNull HeaderItemEntity item, @NonNull SwordViewHolder holder) {
        // Puts the title text in and loads the icon as a local resource image, so item.icon must
        // be a resource id, not a URL.
        holder.setText(R.id.text_dynamic_comment_title, item.title);
        SimpleDraweeView sdvTitleIcon = (SimpleDraweeView) holder.findView(R.id.sdv_dynamic_comment_title);
        FrescoHelper.loadResImage(context, sdvTitleIcon, item.icon);
    }
}
