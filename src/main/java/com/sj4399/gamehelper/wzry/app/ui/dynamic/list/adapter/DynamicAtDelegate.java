/*
 * Renders the mention row of a dynamic post. isForItem claims only DynamicAtEntity rows, and
 * createViewHolder inflates the mention layout. onBindItem then either fills the mention text or
 * hides the row's layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.dynamic.list.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.ListAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MomentsAtTextView;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicAtEntity;

import java.util.List;

public class DynamicAtDelegate
		extends
		ListAdapterDelegate<DynamicAtEntity, DisplayItem, SwordViewHolder> {

	protected Context context;

	protected LayoutInflater inflater;

	public DynamicAtDelegate(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
		return createViewHolder(parent);
	}

	/**
	 * Selection goes by runtime type alone; the list and position are not consulted.
	 */
	@Override
	protected boolean isForItem(@NonNull DisplayItem item,
	                                List<DisplayItem> items, int position) {
		return item instanceof DynamicAtEntity;
	}

	/**
	 * Inflates with attachToRoot false so the RecyclerView attaches the view itself.
	 */
	@NonNull
	public SwordViewHolder createViewHolder(@NonNull ViewGroup parent) {
		return new SwordViewHolder(inflater.inflate(R.layout.wzry_listitem_dynamic_at_layout, parent, false));
	}

	@Override
	protected void onBindItem(@NonNull DynamicAtEntity item,
	                          @NonNull SwordViewHolder holder) {

		LinearLayout atLayout = holder.findView(R.id.llayout_dynamic_at_layout);
		MomentsAtTextView momentsAtTextView = holder.findView(R.id.text_dynamic_at_content);

		// The presenter creates this row only for a non-empty mention list, so GONE applies only
		// if atEntities is emptied later. A reused holder is set back to VISIBLE by the else
		// branch.
		if (item.atEntities.size() <= 0) {
			atLayout.setVisibility(View.GONE);
		} else {
			atLayout.setVisibility(View.VISIBLE);
			momentsAtTextView.setData(item.atEntities);
		}
	}
}
