/*
 * Adapts a list of comma-separated strings to attribute grid cells. Each string's first part fills
 * the name text, and its second part, prefixed with a plus sign, fills the value text.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.intro;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;

import java.util.List;

public class HeroDetailAttrAdapter extends SimpleBaseAdapter<String> {

    public HeroDetailAttrAdapter(Context ctx, List<String> items) {
        super(ctx, items);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_herodetail_intro_attr;
    }

    @Override
    public View getItemView(int pos, View view, ViewGroup group, ViewHolder holder) {
        String attrItem = getItem(pos);
        // For "Attack,20" the parts are "Attack" and "20", so the cell shows "Attack" and "+20".
        String[] attrItemList = attrItem.split(",");
        if (attrItemList[0] != null) {
            holder.setText(R.id.text_item_herodetail_intro_attr_name, attrItemList[0]);
        }

        String valueAdd = "";
        // A string with no comma splits into a single part, so reading part 1 throws; the catch
        // swallows it and the value text is set to empty.
        try {
            valueAdd = "+" + attrItemList[1];
        } catch (Exception e) {

        }
        holder.setText(R.id.text_item_herodetail_intro_attr_value, valueAdd);
        return view;
    }
}
