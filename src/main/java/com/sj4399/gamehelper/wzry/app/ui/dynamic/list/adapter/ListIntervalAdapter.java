/*
 * Delegate for ListIntervalEntity entries that inflates the common interval row layout and shows
 * it as is, with no per-item data bound. Matching is by type alone, so every ListIntervalEntity in
 * the list gets this row wherever it sits.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.ListIntervalEntity;

import java.util.List;

public class ListIntervalAdapter extends ListAdapterDelegate<ListIntervalEntity, DisplayItem, SwordViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;

    public ListIntervalAdapter(Context context) {
        this.context = context;
        // The inflater is built once from the context and reused for every holder this delegate
        // creates.
        inflater = LayoutInflater.from(context);
    }

	@Override
	protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof ListIntervalEntity;
	}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createIntervalHolder(parent);
    }

    @NonNull
    public SwordViewHolder createIntervalHolder(@NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.wzry_listitem_commen_interval_layout, parent, false);
        SwordViewHolder viewHolder = new SwordViewHolder(rootView);
        return viewHolder;
    }

	@Override
	protected void onBindItem(@NonNull ListIntervalEntity item, @NonNull SwordViewHolder viewHolder) {

	}
}
