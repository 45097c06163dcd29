/*
 * Delegate that claims DynamicHeaderEntity entries of a DisplayItem list, inflates the dynamic
 * header row layout into a SwordViewHolder, and fills it through DynamicHeaderBinder. The context
 * and sourceTag from the constructor are kept for binding, and sourceTag is handed unchanged to
 * the binder on each bind. There are two bind entry points: the typed onBindItem path ends in
 * bindHeaderEntity, and the position-based bindItems path ends in bindItem.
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
import com.sj4399.gamehelper.wzry.app.ui.dynamic.DynamicHeaderBinder;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicHeaderEntity;

import java.util.List;

public class DynamicHeaderAdapter extends ListAdapterDelegate {
	protected Context context;
	protected LayoutInflater inflater;
	private String sourceTag = "";

	public DynamicHeaderAdapter(Context context, String sourceTag) {
		this.context = context;
		this.sourceTag = sourceTag;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected boolean isForItem(@NonNull Object item, List items, int position) {
		// The casts assume every list entry is a DisplayItem; any other object makes the cast
		// throw before the type check runs.
		return isHeaderItem((DisplayItem) item, (List<DisplayItem>) items, position);
	}

	protected boolean isHeaderItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof DynamicHeaderEntity;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return createHeaderHolder(parent);
	}

	@NonNull
	public SwordViewHolder createHeaderHolder(@NonNull ViewGroup parent) {
		View rootView = inflater.inflate(R.layout.wzry_listitem_dynamic_header_layout, parent, false);
		SwordViewHolder viewHolder = new SwordViewHolder(rootView);
		return viewHolder;
	}

	@Override
	protected void onBindItem(@NonNull Object item, @NonNull RecyclerView.ViewHolder viewHolder) {
		// Routes to bindHeaderEntity, which is empty here, so this path changes nothing on the row
		// unless a subclass overrides that hook.
		bindHeaderEntity((DynamicHeaderEntity) item, (SwordViewHolder) viewHolder);
	}

	protected void bindHeaderEntity(@NonNull DynamicHeaderEntity item, @NonNull SwordViewHolder viewHolder) {

	}

	@Override
	public void bindItems(@NonNull List items, int position, @NonNull RecyclerView.ViewHolder viewHolder) {
		// Reads the entry at position from the full list and passes the position along, since
		// DynamicHeaderBinder takes the position as well as the item and the source tag.
		bindItem((DisplayItem) items.get(position), (SwordViewHolder) viewHolder, position);
	}

	protected void bindItem(@NonNull DisplayItem item, @NonNull SwordViewHolder viewHolder, int position) {
		DynamicHeaderBinder.bindDynamicHeader(context, viewHolder, position, item, sourceTag);
	}
}
