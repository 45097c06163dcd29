/*
 * Gives its parent adapter the grid-item layout wzry_griditem_inscription_adventure_attr_name in
 * place of the parent's own; the string list passes to the parent unchanged.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail.adapter;

import android.content.Context;

import com.sj4399.gamehelper.wzry.R;

import java.util.List;

/**
 * 奇遇模式的属性：与普通属性的绑定相同，只换行布局
 */
public class InscriptionDetailAdventureAttrAdapter extends InscriptionDetaiCommonAttrAdapter {

    public InscriptionDetailAdventureAttrAdapter(Context context, List<String> dataList) {
        super(context, dataList);
    }

    @Override
    public int getItemResource() {
        return R.layout.wzry_griditem_inscription_adventure_attr_name;
    }
}
