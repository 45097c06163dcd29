/*
 * Finds the detail screen's views inside the given source view, assigns them to the activity's
 * bound fields, and clears those fields again on unbind. The constructor resolves each id with
 * findRequiredViewAsType, which fails when a view is missing or has the wrong type. It collects
 * the six equipment slots into one list in id order. unbind works only once: the target reference
 * is cleared at the end, so a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;

public class EquipmentSimulateDetailActivity_ViewBinding<T extends EquipmentSimulateDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public EquipmentSimulateDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.topHeroInfoLayout = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_hero_info, "field 'topHeroInfoLayout'", LinearLayout.class);
    target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_equipment_simulate_attrs, "field 'gridLayout'", GridLayout.class);
    target.mDividerImageView = Utils.findRequiredViewAsType(source, R.id.img_equipment_simulate_divider, "field 'mDividerImageView'", ImageView.class);
    target.mAttributesTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_simulate_attrs_content, "field 'mAttributesTextView'", TextView.class);
    // The list runs from choose_1 to choose_6, and showEquipments relies on that index order.
    target.chooseWeaponItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_1, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_2, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_3, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_4, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_5, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_6, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null drops the activity's references to the views once bindings are
    // cleared.
    target.topHeroInfoLayout = null;
    target.gridLayout = null;
    target.mDividerImageView = null;
    target.mAttributesTextView = null;
    target.chooseWeaponItemViews = null;

    this.target = null;
  }
}
