/*
 * Binds each attribute string of a grid to a name label and a value label by splitting it on the
 * plus sign. The text before the plus goes to the name, and the rest goes to the value with the
 * plus put back.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;

import java.util.List;

public class InscriptionDetaiCommonAttrAdapter extends SimpleBaseAdapter<String> {

    public InscriptionDetaiCommonAttrAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_inscription_attr_name;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<String>.ViewHolder holder) {
        String attrItem = getItem(position);
        // split takes a regex, so the plus is escaped. For "Attack+5", items becomes ["Attack",
        // "5"], so the name shows "Attack" and the value shows "+5".
        String[] items = attrItem.split("\\+");

        if (items[0] != null) {
            holder.setText(R.id.text_griditem_inscription_attr_name, items[0]);
        }
        // the value part is missing when the item has no "+"
        if (items.length > 1 && items[1] != null) {
            holder.setText(R.id.text_griditem_inscription_attr_value, "+" + items[1]);
        }

        return convertView;
    }
}
