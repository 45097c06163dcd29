/*
 * Delegate for DynamicImageEntity entries that inflates the dynamic image row and, on each bind,
 * sizes its GridLayout from the number of media entries before handing them to a fresh
 * ImagesGridAdapter. Column width is a fraction of the screen width from DimenUtils, not of the
 * parent view's width.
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
import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicImageEntity;

import java.util.List;

public class DynamicImageAdapter extends ListAdapterDelegate<DynamicImageEntity, DisplayItem, SwordViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    private String sourceTag = "";

    public DynamicImageAdapter(Context context, String sourceTag) {
        this.context = context;
        this.sourceTag = sourceTag;
        inflater = LayoutInflater.from(context);
    }

	@Override
	protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
		return item instanceof DynamicImageEntity;
	}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent) {
        return createImageHolder(parent);
    }

    @NonNull
    public SwordViewHolder createImageHolder(@NonNull ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.wzry_listitem_dynamic_image_layout, parent, false);
        SwordViewHolder viewHolder = new SwordViewHolder(rootView);
        return viewHolder;
    }

	@Override
	protected void onBindItem(@NonNull DynamicImageEntity item, @NonNull SwordViewHolder viewHolder) {
        GridLayout gridLayout = (GridLayout) viewHolder.findView(R.id.grid_dynamic_item_content_images);
        int size = item.mediaEntities.size();
        // Several images get three columns, each a third of the screen wide, and a single image
        // gets one column half the screen wide; on a 1080 px screen that is 360 px per column or
        // one 540 px column, with integer division dropping any remainder.
        if (size > 1) {
            gridLayout.setNumColumns(3);
            gridLayout.setColumnWidth(DimenUtils.getScreenWidth(context) / 3);
        } else if (size == 1) {
            gridLayout.setNumColumns(1);
            gridLayout.setColumnWidth(DimenUtils.getScreenWidth(context) / 2);
        }
        // With no media the grid is hidden and its column settings are left untouched; otherwise
        // visibility is set back to VISIBLE, because holders are reused across rows.
        if (size == 0){
            gridLayout.setVisibility(View.GONE);
        }else{
            gridLayout.setVisibility(View.VISIBLE);
        }
        gridLayout.setAdapter(new ImagesGridAdapter(context, item.mediaEntities));
	}
}
