/*
 * RecyclerView adapter for HeroPopup's right grid: each cell shows a hero's icon, loaded through
 * Fresco, and the hero's name.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment.hero;

import android.content.Context;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;

public class EquipmentHeroRightMenuAdapter extends BaseRecyclerAdapter<HeroEntity, SwordViewHolder> {

    public EquipmentHeroRightMenuAdapter(Context context) {
        super(context, null);
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, HeroEntity itemData, int position) {

        // The icon view is cast to SimpleDraweeView, so the item layout must use that view type
        // for this id.
        FrescoHelper.loadImage((SimpleDraweeView) holder.findView(R.id.sdv_menu_item_hero_icon), itemData.icon);
        holder.setText(R.id.text_menu_item_hero_name, itemData.name);
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent to get layout params but not attached, because RecyclerView
        // attaches item views itself.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_menu_equipment_hero_item, parent, false));
    }
}
