/*
 * Renders one section header row: it claims any HeaderItemEntity, inflates the topic header layout
 * through the base class, and shows the item's title with its icon drawn to the left of the text.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.HeaderItemEntity;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

import java.util.List;

public class TopicDetailHeaderDelegate extends LayoutAdapterDelegate<HeaderItemEntity, DisplayItem> {

    public TopicDetailHeaderDelegate(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_topic_header;
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Matching is by type only, so the hot and newest section headers that
        // TopicDetailPresenter builds are both drawn here.
        return item instanceof HeaderItemEntity;
    }

    @Override
    protected void onBindItem(@NonNull HeaderItemEntity item, @NonNull SwordViewHolder viewHolder) {
        TextView textView = (TextView) viewHolder.findView(R.id.text_listitem_topic_header);
        textView.setText(item.title);
        // item.icon is a drawable resource id, and intrinsic bounds keep the drawable at its own
        // size.
        Drawable drawable = ResourceUtil.getDrawable(item.icon);
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
