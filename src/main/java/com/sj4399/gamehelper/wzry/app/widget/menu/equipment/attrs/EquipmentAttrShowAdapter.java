/*
 * Binds each attribute to one grid cell that shows its name and its value, with a leading plus
 * sign and the unit.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment.attrs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;

/**
 * 单个属性展示的adapter
 */
public class EquipmentAttrShowAdapter extends SimpleBaseAdapter<BaseAttribute> {

    public EquipmentAttrShowAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_menu_equipment_attrs_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        BaseAttribute attr = getItem(position);
        holder.setText(R.id.text_grid_item_equipment_attr_name, attr.name);
        // The value text is built by concatenation: for example, a newValue of 40 with a unit of
        // "%" shows "+40%".
        holder.setText(R.id.text_grid_item_equipment_attr_value, "+" + attr.newValue + attr.getUnit());
        return convertView;
    }
}
