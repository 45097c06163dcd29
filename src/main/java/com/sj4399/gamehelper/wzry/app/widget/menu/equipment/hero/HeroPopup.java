/*
 * Two-pane hero picker: the left list holds group names from a map, and the right three-column
 * grid shows the heroes of the selected group. setHeroData must be called before show, which does
 * nothing while there is no data. setHeroData fills the name list, selects the first group and
 * loads its heroes. Tapping a group swaps the grid contents and records its position, which a
 * later hero tap reads for its analytics label. Tapping a hero forwards it to the listener and
 * always dismisses the popup.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.equipment.hero;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.recyclerview.listeners.OnItemClickListener;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.DropdownMenuListener;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.business.HeroEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HeroPopup extends BasePopup {


    private ListView leftList;
    private RecyclerView rightList;
    private EquipmentHeroLeftMenuAdapter leftAdapter;
    private EquipmentHeroRightMenuAdapter rightAdapter;
    private DropdownMenuListener<HeroEntity> listener;

    /**
     * Keys are group names. groupNames holds them in the map's iteration order, so a LinkedHashMap
     * keeps the caller's order, while a HashMap guarantees none.
     */
    private Map<String, List<HeroEntity>> heroGroups;
    private List<String> groupNames = new ArrayList<>();
    /**
     * Index into groupNames of the group whose heroes the grid shows. setHeroData and left-list
     * clicks keep it in step.
     */
    private int selectedGroupPosition;


    public HeroPopup(View anchorView) {
        super(anchorView);
        leftList = (ListView) contentView.findViewById(R.id.llayout_equipment_hero_menu_left);
        rightList = (RecyclerView) contentView.findViewById(R.id.recycler_equipment_hero_menu_right);
        rightList.setHasFixedSize(true);
        rightList.setLayoutManager(new GridLayoutManager(anchorView.getContext(), 3));

        leftAdapter = new EquipmentHeroLeftMenuAdapter(context);
        leftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key comes from the adapter, which was filled from groupNames, so the same
                // position indexes both.
                String key = (String) leftAdapter.getItem(position);
                rightAdapter.setItems(heroGroups.get(key));
                selectedGroupPosition = position;
                AnalyticsManager.getInstance().trackEquipmentSimulatorTabModule(context, groupNames.get(position));
            }
        });

        rightAdapter = new EquipmentHeroRightMenuAdapter(context);
        rightList.setAdapter(rightAdapter);
        rightAdapter.setOnItemClickListener(new OnItemClickListener<HeroEntity>() {
            @Override
            public void onItemClick(View view, HeroEntity hero, int position) {
                if (listener != null) {
                    listener.onItemClick(view, hero, position);
                    // The tracked label starts with the selected group's name.
                    // Tracking only happens when a listener is set.
                    AnalyticsManager.getInstance().trackEquipmentSimulatorTabModule(context, groupNames.get(selectedGroupPosition) + hero.name);
                }
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_equipment_hero;
    }

    @Override
    public void show() {
        if (heroGroups == null || heroGroups.isEmpty()) {
            return;
        }
        super.show();
    }

    public void setOnHeroClickListener(DropdownMenuListener<HeroEntity> listener) {
        this.listener = listener;
    }


    public void setHeroData(Map<String, List<HeroEntity>> heroGroups) {
        this.heroGroups = heroGroups;
        groupNames.clear();
        // Null or empty data clears the names but returns before touching the adapters, so the
        // lists keep their previous contents, and show then refuses to open.
        if (heroGroups == null || heroGroups.isEmpty()) {
            return;
        }
        for (String key : heroGroups.keySet()) {
            groupNames.add(key);
        }
        leftAdapter.replaceAll(groupNames);
        leftList.setAdapter(leftAdapter);
        leftList.setItemChecked(0, true);
        selectedGroupPosition = 0;
        rightAdapter.setItems(heroGroups.get(groupNames.get(0)));

    }

}
