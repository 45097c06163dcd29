/*
 * Adapter for HeroPopup's left list: each item is one hero-group name shown as plain text, and
 * HeroPopup uses that name as its map key.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment.hero;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;

public class EquipmentHeroLeftMenuAdapter extends SimpleBaseAdapter<String> {

    public EquipmentHeroLeftMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_menu_equipment_hero_job_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent, ViewHolder holder) {
        // Reads straight from the base data list, so position must lie within the list that
        // replaceAll last supplied.
        holder.setText(R.id.text_equipment_hero_menu_item_left, data.get(position));
        return convertView;
    }
}
