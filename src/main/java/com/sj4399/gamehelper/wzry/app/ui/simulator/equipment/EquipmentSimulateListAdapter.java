/*
 * Binds saved equipment simulation entries to list rows. Each row shows a hero, a simulation
 * title, up to six equipment icons, and either a navigation arrow or a selection checkbox. The
 * base multi-choice adapter supplies the items, the editor-mode flag and the selection state, and
 * bindItemData reads them for each row. The nested holder finds its views once, through
 * ButterKnife.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.uicomm.BaseMultiChoiceRecyclerAdapter;
import com.sj4399.gamehelper.wzry.data.model.EquipmentSimulateListEntity;

import java.util.List;

/**
 * des：装备模拟列表adapter
 */

public class EquipmentSimulateListAdapter
        extends BaseMultiChoiceRecyclerAdapter<EquipmentSimulateListEntity, EquipmentSimulateListAdapter.SimulateViewHolder> {
    public EquipmentSimulateListAdapter(Context context) {
        super(context, null);
    }

    @Override public SimulateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row gets matching layout params.
        return new SimulateViewHolder(
                inflater.inflate(R.layout.wzry_listitem_personal_simulate_equipment_layout, parent,
                        false));
    }

    @Override
    protected void bindItemData(SimulateViewHolder holder, EquipmentSimulateListEntity item, int position) {
        // An entry without a hero shows a placeholder title string and the bundled default hero
        // drawable instead of a remote icon.
        if (item.hero != null) {
            FrescoHelper.loadImage(holder.heroIconView, item.hero.icon);
            holder.heroNameTextView.setText(item.hero.title);
        } else {
            holder.heroNameTextView.setText(R.string.not_choose_hero);
            FrescoHelper.loadResImage(mContext, holder.heroIconView, R.drawable.icon_default_hero);
        }

        holder.equipmentSimulateTextView.setText(item.title);
        if (item.equipment != null && !item.equipment.isEmpty()) {
            int size = holder.equmentIconViews.size();
            // Loops over all six icon views, not over the entry's equipment list. For an entry
            // with 4 equipment items, indices 4 and 5 make get throw, the exception is swallowed,
            // and those two views are loaded with the empty url.
            for (int i = 0; i < size; i++) {
                String url = "";
                try {
                    url = item.equipment.get(i).icon;
                } catch (Exception e) {
                }
                FrescoHelper.loadImage(holder.equmentIconViews.get(i), url);
            }
        }
        // Editor mode hides the arrow and shows the checkbox, whose selected state mirrors the
        // adapter's selection for this position. Normal mode makes the checkbox INVISIBLE rather
        // than GONE, so it keeps its layout space.
        if (isEditorMode) {
            holder.mArrowImage.setVisibility(View.GONE);
            holder.checkboxImage.setVisibility(View.VISIBLE);
            if (isSelected(position)) {
                holder.checkboxImage.setSelected(true);
            } else {
                holder.checkboxImage.setSelected(false);
            }
        } else {
            holder.mArrowImage.setVisibility(View.VISIBLE);
            holder.checkboxImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through the matching ViewBinding
     * class, so they are ready as soon as the holder exists.
     */
    static class SimulateViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_personal_simulator_hero_title) TextView heroNameTextView;
        @BindView(R.id.sdv_personal_simulator_hero_icon) SimpleDraweeView heroIconView;
        @BindView(R.id.text_personal_simulator_equipment_name) TextView equipmentSimulateTextView;
        @BindViews({
                R.id.sdv_personal_simulate_equipment_icon1, R.id.sdv_personal_simulate_equipment_icon2, R.id.sdv_personal_simulate_equipment_icon3,
                R.id.sdv_personal_simulate_equipment_icon4, R.id.sdv_personal_simulate_equipment_icon5, R.id.sdv_personal_simulate_equipment_icon6
        }) List<SimpleDraweeView> equmentIconViews;
        @BindView(R.id.image_personal_simulator_arrow) ImageView mArrowImage;
        @BindView(R.id.image_simulate_editor_check) ImageView checkboxImage;

        public SimulateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
