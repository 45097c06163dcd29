/*
 * Binds attribute key-value pairs to the grid cells of the equipment simulation detail screen. The
 * layout resource supplies each cell, and getItemView fills its name and value text views through
 * the holder that the base adapter provides.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.KeyValueEntity;

public class EquipmentSimulateAttrAdapter extends SimpleBaseAdapter<KeyValueEntity>{

    public EquipmentSimulateAttrAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_equipment_simulate_attrs_layout;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
                            SimpleBaseAdapter<KeyValueEntity>.ViewHolder holder) {
        KeyValueEntity entity = getItem(position);
        holder.setText(R.id.text_grid_item_equipment_attr_name, entity.key);
        // The value gets a leading plus sign, so a value of 40 shows as +40; the presenter dropped
        // that sign when it split the raw attribute string.
        holder.setText(R.id.text_grid_item_equipment_attr_value, "+" +entity.value);
        return convertView;
    }
}
