/*
 * Popup listing inscriptions in a vertical list, each shown with a count taken from a map of
 * inscription to quantity. setQuantityMap turns the map's keys into the row list and hands both
 * the list and the map to InscriptionMenuAdapter. The adapter then reads each row's count back out
 * of that same map.
 */
package com.sj4399.gamehelper.wzry.app.widget.menu.inscription;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.menu.equipment.BasePopup;
import com.sj4399.gamehelper.wzry.data.model.business.InscriptionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InscriptionMenu extends BasePopup {

    Map<InscriptionEntity, Integer> quantityMap;
    private InscriptionMenuAdapter adapter;

    RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recycler_menu_comm_list);

    public InscriptionMenu(View anchor) {
        super(anchor);

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new InscriptionMenuAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wzry_menu_common_recycler;
    }

    public void setQuantityMap(Map<InscriptionEntity, Integer> quantityMap) {
        this.quantityMap = quantityMap;
        // A null or empty map leaves the adapter's previous rows in place. Row order follows the
        // map's key iteration order.
        if (this.quantityMap != null && !this.quantityMap.isEmpty()) {
            Set<InscriptionEntity> key = this.quantityMap.keySet();
            List<InscriptionEntity> inscriptionEntityList = new ArrayList<>(key);
            adapter.setItems(inscriptionEntityList, quantityMap);
        }
    }
}
