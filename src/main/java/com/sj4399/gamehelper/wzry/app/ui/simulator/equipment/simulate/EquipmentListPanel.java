/*
 * Builds a white, five-column grid of equipment items inside an inflated layout and hands the root
 * view to the caller through getView; all setup happens once in the constructor, so the list and
 * hero id cannot be changed later through this class.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.sj4399.android.sword.tools.DimenUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate.adapter.EquipmentAdatper;
import com.sj4399.gamehelper.wzry.data.model.business.EquipmentEntity;

import java.util.List;

/**
 * 管理装备列表
 */
public class EquipmentListPanel {

    private RecyclerView recyclerView;
    private EquipmentAdatper adapter;
    private List<EquipmentEntity> equipments;
    private View view;

    public EquipmentListPanel(Context context, List<EquipmentEntity> equipments, String heroId) {
        // Inflating with a null parent means the layout's root gets no parent layout params; the
        // caller attaches the returned view itself.
        view = LayoutInflater.from(context).inflate(R.layout.sf_layout_include_recycler, null);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyler_comm_list_view);
        recyclerView.setBackgroundColor(Color.WHITE);
        // Only left and right padding, 13dp each, converted to pixels for the device density.
        recyclerView.setPadding(DimenUtils.dip2px(context, 13), 0, DimenUtils.dip2px(context, 13), 0);
        this.equipments = equipments;
        adapter = new EquipmentAdatper(context, this.equipments, heroId);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 5));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    public View getView() {
        return view;
    }
}
