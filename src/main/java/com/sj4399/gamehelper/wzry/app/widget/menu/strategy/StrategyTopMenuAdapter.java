/*
 * Adapter for the hero dropdown grid that binds each hero name into a text cell and marks the cell
 * at selectedPosition as selected.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.strategy;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.android.sword.recyclerview.adapter.BaseRecyclerAdapter;
import com.sj4399.android.sword.recyclerview.adapter.SwordViewHolder;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;

import java.util.List;

public class StrategyTopMenuAdapter extends BaseRecyclerAdapter<SimpleHeroInfoEntity, SwordViewHolder> {

    /**
     * Starts at 0. A position outside the list highlights no cell, because no position in
     * bindItemData will match it.
     */
    private int selectedPosition = 0;

    public StrategyTopMenuAdapter(Context context, List<SimpleHeroInfoEntity> items) {
        super(context, items);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every cell, since both the old and the new highlighted cell must change.
        notifyDataSetChanged();
    }

    @Override
    protected void bindItemData(SwordViewHolder holder, SimpleHeroInfoEntity data, int position) {
        TextView textView = holder.setText(R.id.text_item_strategy_hero_name, data.heroName);

        if (selectedPosition == position) {
            textView.setSelected(true);
        } else {
            textView.setSelected(false);
        }
    }

    @Override
    public SwordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives each cell layout params from the
        // grid.
        return new SwordViewHolder(inflater.inflate(R.layout.wzry_menu_strategy_hero_item, parent, false));
    }
}
