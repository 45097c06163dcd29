package com.sj4399.gamehelper.wzry.app.ui.equipment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;

/**
 * Connects the detail screen's view fields to the views in the layout by id, and can clear them
 * again. The constructor writes four single views and a list of six item views into the target's
 * package-private fields. unbind nulls every field and then the target itself, so a second call
 * throws.
 */
public class EquipmentSimulateDetailActivity_ViewBinding<T extends EquipmentSimulateDetailActivity>
    implements Unbinder {

  protected T target;

  public EquipmentSimulateDetailActivity_ViewBinding(T target,
                                                     View source) {
    // Kept so unbind can later clear the same object's fields.
    this.target = target;

    target.topHeroInfoLayout = Utils.findRequiredViewAsType(source,
        R.id.llayout_equipment_hero_info, "field 'topHeroInfoLayout'", LinearLayout.class);
    target.gridLayout = Utils.findRequiredViewAsType(source,
        R.id.grid_equipment_simulate_attrs, "field 'gridLayout'", GridLayout.class);
    target.mDividerImageView = Utils.findRequiredViewAsType(source,
        R.id.img_equipment_simulate_divider, "field 'mDividerImageView'", ImageView.class);
    target.mAttributesTextView = Utils.findRequiredViewAsType(source,
        R.id.text_equipment_simulate_attrs_content, "field 'mAttributesTextView'",
        TextView.class);
    // The list order follows ids choose_1 to choose_6, so index i is slot i+1. showWeapons depends
    // on this order when it puts the i-th item into the i-th view.
    target.chooseWeaponItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_1,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class),
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_2,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class),
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_3,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class),
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_4,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class),
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_5,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class),
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_6,
            "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class));
  }

  @Override
  public void unbind() {
    // A null target means the fields were already cleared, which is reported as an error instead
    // of being ignored.
    T target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.topHeroInfoLayout = null;
    target.gridLayout = null;
    target.mDividerImageView = null;
    target.mAttributesTextView = null;
    // Only the list reference is cleared here; the six views are released with it.
    target.chooseWeaponItemViews = null;

    // Cleared after the fields so that any later unbind fails the check above.
    this.target = null;
  }
}
