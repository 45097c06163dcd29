/*
 * Renders the video detail entry of the details list, the VieoDetailEntity the presenter places
 * after the first header, by inflating the description layout and filling its text view.
 */
package com.sj4399.gamehelper.wzry.app.ui.videodetails.adapters;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.recyclerview.delegates.LayoutAdapterDelegate;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.DisplayItem;
import com.sj4399.gamehelper.wzry.data.model.VieoDetailEntity;

import java.util.List;

public class VideoDetailsDescDelegate extends LayoutAdapterDelegate<VieoDetailEntity,DisplayItem> {


    public VideoDetailsDescDelegate(Context context) {
        super(context);
    }

    @Override
    protected boolean isForItem(@NonNull DisplayItem item, List<DisplayItem> items, int position) {
        // Selection is by type alone; the list and position are not consulted.
        return item instanceof VieoDetailEntity;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_listitem_videodetail_desc;
    }

    @Override
    protected void onBindItem(@NonNull VieoDetailEntity item, @NonNull SwordViewHolder holder) {
              // Only the description is bound, so no other field of the entity appears in this
              // row.
              holder.setText(R.id.text_listitem_videodetail_description,item.description);
    }
}
