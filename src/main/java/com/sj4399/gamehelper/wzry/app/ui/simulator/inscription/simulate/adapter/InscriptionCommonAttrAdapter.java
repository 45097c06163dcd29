/*
 * Binds a list of BaseAttribute items to grid cells that show only each attribute's name and its
 * new value with a plus sign and unit, with no click handling.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.android.sword.recyclerview.SimpleBaseAdapter;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;

import java.util.List;

/**
 * 铭文属性名称的显示样式，只有展示，没有点击
 */

public class InscriptionCommonAttrAdapter extends SimpleBaseAdapter<BaseAttribute> {
  public InscriptionCommonAttrAdapter(Context context) {
    super(context);
  }

  public InscriptionCommonAttrAdapter(Context context, List<BaseAttribute> itemsData) {
    super(context, itemsData);
  }

  @Override
  public int getItemResource() {
    return R.layout.wzry_griditem_inscription_attr_name;
  }

  @Override
  public View getItemView(int position, View convertView, ViewGroup parent, SimpleBaseAdapter<BaseAttribute>.ViewHolder holder) {
    BaseAttribute baseAttribute = getItem(position);
    holder.setText(R.id.text_griditem_inscription_attr_name, baseAttribute.name);
    // The plus sign is added unconditionally before newValue and the unit, so a newValue of 10
    // with unit "%" gives "+10%".
    holder.setText(R.id.text_griditem_inscription_attr_value, "+" + baseAttribute.newValue + baseAttribute.getUnit());
    return convertView;
  }
}
