/*
 * Supplies the cells of the equipment grid in HeroDetailEquipmentAdapter, each showing one
 * equipment item's name and its icon loaded through FrescoHelper. Cells use the
 * wzry_griditem_herodetail_equipment_item layout, and its icon id is the view that the grid's
 * click listener looks up to anchor the popup.
 */
package com.sj4399.gamehelper.wzry.app.ui.hero.detail.equipment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEquipmentEntity;

import java.util.List;

/**
 * 英雄详情-技能与装备装备选项的简单适配器
 */
public class HeroDetailEquipmentItemAdapter extends SimpleBaseAdapter<HeroDetailEquipmentEntity.EquipmentItemEntity> {

    public HeroDetailEquipmentItemAdapter(Context context, List<HeroDetailEquipmentEntity.EquipmentItemEntity> list) {
        super(context, list);
    }


    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_herodetail_equipment_item;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent,
            SimpleBaseAdapter<HeroDetailEquipmentEntity.EquipmentItemEntity>.ViewHolder holder) {
        // The position indexes the list given to the constructor, the same list the grid click
        // listener reads from.
        HeroDetailEquipmentEntity.EquipmentItemEntity item = getItem(position);

        //当前条目的装备名称
        holder.setText(R.id.text_herodetail_skill_equipment_name, item.title);


        //加载装备图片
        SimpleDraweeView sdvIcon = (SimpleDraweeView) holder.findView(R.id.sdv_herodetail_skill_equipment_icon);
        // This icon view is the one the equipment popup is anchored to when its cell is tapped.
        FrescoHelper.loadImage(sdvIcon, item.icon);

        return convertView;
    }
}
