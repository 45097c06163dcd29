/*
 * Renders a MessageInfoEntity as one list row showing the contact name, the message text and a
 * formatted time. The adapter asks isForItem whether this delegate owns an item.
 * onCreateViewHolder then inflates the row and onBindItem fills it.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.message;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.accessibility.MessageInfoEntity;
import com.sj4399.gamehelper.wzry.utils.DateUtils;

import java.util.List;

public class MessageRecordDelegate extends ListAdapterDelegate<MessageInfoEntity, DisplayItem, SwordViewHolder> {
    private Context context;
    private LayoutInflater inflater;

    public MessageRecordDelegate(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Only MessageInfoEntity items are claimed, and this is the only delegate
        // MessageRecordAdapter registers.
        return item instanceof MessageInfoEntity;
    }

    @NonNull
    public SwordViewHolder inflateViewHolder(@NonNull ViewGroup parent) {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to the
        // parent.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_message_record, parent, false));
    }

    @Override
    protected void onBindItem(@NonNull MessageInfoEntity item, @NonNull SwordViewHolder viewHolder) {
        viewHolder.setText(R.id.text_contact_name, item.name);
        viewHolder.setText(R.id.text_message, item.message);
        // The stored date goes through DateUtils.formatRelativeTime before display rather than
        // being shown raw.
        viewHolder.setText(R.id.text_time, DateUtils.formatRelativeTime(item.date));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        // Delegates to inflateViewHolder, so both entry points produce the same row holder.
        return inflateViewHolder(parent);
    }
}
