/*
 * Dropdown popup that shows a list of strings in a four-column grid. Tapping a cell highlights it
 * through HeroListMenuAdapter, passes the tapped string and position to the DropdownMenuListener
 * if one is set, and dismisses the popup. Callers fill it with setItems and register the listener
 * with setListener, and the layout comes from getLayoutId.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.herolist;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.android.sword.recyclerview.decorations.DividerGridItemDecoration;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.DropdownMenuListener;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;

import java.util.List;

public class HeroListMenu extends BasePopup {

    /**
     * Field initializers run after super(anchor) returns, so contentView must already hold the
     * layout from getLayoutId by then.
     */
    RecyclerView recyclerView =
            (RecyclerView) contentView.findViewById(R.id.recycler_menu_herolist_list);
    HeroListMenuAdapter adapter;
    private DropdownMenuListener<String> listener;


    public HeroListMenu(View anchor) {
        super(anchor);
        recyclerView.setLayoutManager(new GridLayoutManager(anchor.getContext(), 4));
        recyclerView.addItemDecoration(new DividerGridItemDecoration(context, R.drawable.recycler_divider_26));
        adapter=new HeroListMenuAdapter(anchor.getContext());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String dataItem, int position) {
                // The highlight is updated before the popup is dismissed, so reopening the menu
                // shows the last choice.
                adapter.setSelectedPosition(position);
                Logger.log("HeroListJobMenu", "000000" + dataItem);
                if (listener != null) {
                    listener.onItemClick(view, dataItem, position);
                }
                // Runs even when no listener is set, so every tap closes the menu.
                dismiss();
            }
        });
    }

    public void setListener(DropdownMenuListener<String> listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_herolist_job;
    }

    public void setItems(List<String> items) {
        adapter.setItems(items);
    }
}
