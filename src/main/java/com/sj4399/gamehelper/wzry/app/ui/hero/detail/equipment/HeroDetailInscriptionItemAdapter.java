/*
 * Supplies the cells of the inscription grid in HeroDetailEquipmentAdapter, each showing one
 * inscription's name and its icon loaded through FrescoHelper. The icon id in these cells is the
 * view that the grid's click listener looks up to anchor the inscription popup.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailInscriptionEntity;

import java.util.List;

/**
 * 英雄详情-技能与装备铭文选项的简单适配器
 */
public class HeroDetailInscriptionItemAdapter extends SimpleBaseAdapter<HeroDetailInscriptionEntity> {

    public HeroDetailInscriptionItemAdapter(Context context, List<HeroDetailInscriptionEntity> list) {
        super(context, list);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_herodetail_equipment_inscription_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
            SimpleBaseAdapter<HeroDetailInscriptionEntity>.ViewHolder holder) {
        // The position indexes the list given to the constructor, which the inscription click
        // listener also reads by grid index.
        HeroDetailInscriptionEntity item = getItem(position);

        // The cell shows the inscription's name, while the popup uses its title field instead.
        holder.setText(R.id.text_herodetail_equipment_insription, item.name);

        // This icon is the popup anchor the inscription grid's click listener finds inside the
        // tapped cell.
        SimpleDraweeView sdvIcon = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_equipment_insription);
        FrescoHelper.loadImage(sdvIcon, item.icon);

        return convertView;
    }
}
