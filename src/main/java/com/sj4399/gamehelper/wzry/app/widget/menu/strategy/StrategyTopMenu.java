/*
 * Popup with a three-column grid of hero names, anchored to the tab strip and driven by
 * StrategyMenuController. Opening it always goes through setSelectedPosition, which sets the
 * highlighted hero and then shows the popup. collapse only dismisses it.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.strategy;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.SimpleHeroInfoEntity;

import java.util.List;

public class StrategyTopMenu extends BasePopup {

    private StrategyTopMenuAdapter adapter;
    private RecyclerView recyclerView;

    public StrategyTopMenu(ViewGroup anchor) {
        super(anchor);
        initViews();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_strategy_hero;
    }

    /**
     * Called from the constructor after super(anchor), so BasePopup must already have set
     * contentView and context.
     */
    protected void initViews() {
        recyclerView = (RecyclerView) contentView
                .findViewById(R.id.grid_menu_strategy_layout);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter = new StrategyTopMenuAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    public void collapse() {

        dismiss();
    }


    public void setOnItemClickListener(OnItemClickListener<SimpleHeroInfoEntity> itemClickListener) {
        adapter.setOnItemClickListener(itemClickListener);
    }


    public void setItems(List<SimpleHeroInfoEntity> items) {
        // A null list is ignored and the previous heroes stay.
        if (items != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void show() {
        // Plain show() always resets the highlight to the first hero. setSelectedPosition reopens
        // the popup on another hero.
        setSelectedPosition(0);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
        super.show();
    }
}
