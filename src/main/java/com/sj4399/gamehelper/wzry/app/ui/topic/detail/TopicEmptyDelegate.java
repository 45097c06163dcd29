/*
 * Row delegate that claims EmptyItemEntity items and shows a fixed layout for them. The holder is
 * inflated from the context given to the constructor, and binding does nothing because the layout
 * needs no item data.
 */
package com.sj4399.gamehelper.wzry.app.ui.topic.detail;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.EmptyItemEntity;

import java.util.List;

public class TopicEmptyDelegate extends ListAdapterDelegate<EmptyItemEntity, DisplayItem, SwordViewHolder> {

    private Context context;

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Any other item type is left to the adapter's other delegates.
        return item instanceof EmptyItemEntity;
    }
    @NonNull
    public SwordViewHolder inflateHolder(@NonNull ViewGroup parent) {
        return new SwordViewHolder(LayoutInflater.from(context).inflate(R.layout.wzry_listitem_topic_not_more_layout,
                parent, false));
    }
    /**
     * Left empty because the row shows no per-item data.
     */
    @Override
    protected void onBindItem(@NonNull EmptyItemEntity item, @NonNull SwordViewHolder holder) {

    }

    /**
     * The context is kept so inflateHolder can inflate rows.
     */
    public TopicEmptyDelegate(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return inflateHolder(parent);
    }
}
