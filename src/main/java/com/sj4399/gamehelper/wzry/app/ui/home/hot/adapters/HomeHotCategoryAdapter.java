/*
 * Fills a grid of hot categories, where each cell loads the entry's icon through Fresco and shows
 * its title, using the layout from getItemResource.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.NavItemEntity;

public class HomeHotCategoryAdapter extends SimpleBaseAdapter<NavItemEntity> {

    public HomeHotCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_hot_category_layout;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        SimpleDraweeView iconView = (SimpleDraweeView) holder.findView(R.id.sdv_item_hot_category_icon);
        TextView nameView = (TextView) holder.findView(R.id.text_item_hot_category_name);

        // The item must not be null here, because icon and title are read without a check.
        NavItemEntity item = getItem(position);
        FrescoHelper.loadImage(iconView, item.icon);
        nameView.setText(item.title);

        return convertView;
    }
}
