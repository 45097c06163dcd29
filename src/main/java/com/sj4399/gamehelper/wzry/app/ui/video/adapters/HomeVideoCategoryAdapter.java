/*
 * Fills category cells for a list-style adapter. Each cell's name and icon are set through the
 * view holder that the base class hands to getItemView, and the passed convertView is returned as
 * the cell.
 */
package com.sj4399.gamehelper.wzry.app.ui.video.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.CategoryEntity;

public class HomeVideoCategoryAdapter extends SimpleBaseAdapter<CategoryEntity> {
    public HomeVideoCategoryAdapter(Context context) {
        super(context);
    }

    /**
     * Layout used for each category cell.
     */
    @Override
    public int getItemResource() {
        return R.layout.wzry_listitem_home_video_category_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder viewHolder) {
        CategoryEntity item = getItem(position);
        TextView video_category_item_text = viewHolder.findView(R.id.video_category_item_text);
        SimpleDraweeView video_category_item_sdv = viewHolder.findView(R.id.video_category_item_sdv);
        video_category_item_text.setText(item.name);
        // A null icon skips the image load and leaves the image view as it is; the name is always
        // set.
        if (item.icon != null) {
            FrescoHelper.loadImage(video_category_item_sdv, item.icon);
        }
        return convertView;
    }
}
