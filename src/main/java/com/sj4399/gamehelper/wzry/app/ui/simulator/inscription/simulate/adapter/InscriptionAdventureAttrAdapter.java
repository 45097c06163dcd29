/*
 * Shows the same attribute name and signed value cells as the common attribute adapter, but
 * inflates each cell from a separate adventure-mode grid item layout.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.simulate.adapter;

import android.content.Context;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.data.model.business.BaseAttribute;

import java.util.List;

/**
 * 奇遇模式的属性，单独写 adapter
 */

public class InscriptionAdventureAttrAdapter extends InscriptionCommonAttrAdapter {
  public InscriptionAdventureAttrAdapter(Context context) {
    super(context);
  }

  public InscriptionAdventureAttrAdapter(Context context, List<BaseAttribute> itemsData) {
    super(context, itemsData);
  }

  @Override
  public int getItemResource() {
    // Only the layout changes; binding stays in the parent, so this layout needs the same name and
    // value text view ids the parent fills.
    return R.layout.wzry_griditem_inscription_adventure_attr_name;
  }
}
