/*
 * Connects the activity's annotated fields and click method to views found inside the given source
 * view. It binds seven single views, collects the six slot views into one list, and puts a
 * debouncing click listener on each slot that forwards to onWeaponItemClicks. A required view
 * missing from the layout, or of the wrong type, makes the lookup throw. unbind reverses all of
 * this by nulling the fields and removing the listeners; a second call throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.equipment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.EquipmentWeaponItemView;

public class EquipmentSimulatorActivity_ViewBinding<T extends EquipmentSimulatorActivity> implements Unbinder {
  /**
   * Kept until unbind so the slot listeners and unbind can reach the activity; null marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * The six slot views are kept separately so unbind can remove their listeners.
   */
  private View chooseWeaponView1;
  private View chooseWeaponView2;
  private View chooseWeaponView3;
  private View chooseWeaponView4;
  private View chooseWeaponView5;
  private View chooseWeaponView6;

  public EquipmentSimulatorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent or has another
    // type.
    target.topHeroInfoLayout = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_hero_info, "field 'topHeroInfoLayout'", LinearLayout.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_weapon_amount, "field 'amountTextView'", TextView.class);
    target.attributeTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_weapon_attr, "field 'attributeTextView'", TextView.class);
    target.resetEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_reset, "field 'resetEquipmentBtn'", TextView.class);
    target.saveEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_save, "field 'saveEquipmentBtn'", TextView.class);
    target.mEquipmentTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mEquipmentTypeTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
    View view;
    // Each slot is looked up once here for its listener and again below for the list; both lookups
    // resolve the same id in the same source view.
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_1, "method 'onWeaponItemClicks'");
    chooseWeaponView1 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // handled, so a fast double tap is processed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to EquipmentWeaponItemView, so onWeaponItemClicks
        // receives the slot itself, which is also its key in chosenEquipment.
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_2, "method 'onWeaponItemClicks'");
    chooseWeaponView2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_3, "method 'onWeaponItemClicks'");
    chooseWeaponView3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_4, "method 'onWeaponItemClicks'");
    chooseWeaponView4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_5, "method 'onWeaponItemClicks'");
    chooseWeaponView5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_6, "method 'onWeaponItemClicks'");
    chooseWeaponView6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeaponItemClicks(Utils.<EquipmentWeaponItemView>castParam(p0, "doClick", 0, "onWeaponItemClicks", 0));
      }
    });

    // The list order follows ids 1 to 6, which is the order the activity scans to find the first
    // empty slot.
    target.chooseWeaponItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_1, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_2, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_3, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_4, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_5, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class), 
        Utils.findRequiredViewAsType(source, R.id.ewiv_equipment_choose_6, "field 'chooseWeaponItemViews'", EquipmentWeaponItemView.class));
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topHeroInfoLayout = null;
    target.amountTextView = null;
    target.attributeTextView = null;
    target.resetEquipmentBtn = null;
    target.saveEquipmentBtn = null;
    target.mEquipmentTypeTabLayout = null;
    target.mContentViewPager = null;
    target.chooseWeaponItemViews = null;

    // Removing the listeners stops a late click from calling into an activity whose fields are
    // already null.
    chooseWeaponView1.setOnClickListener(null);
    chooseWeaponView1 = null;
    chooseWeaponView2.setOnClickListener(null);
    chooseWeaponView2 = null;
    chooseWeaponView3.setOnClickListener(null);
    chooseWeaponView3 = null;
    chooseWeaponView4.setOnClickListener(null);
    chooseWeaponView4 = null;
    chooseWeaponView5.setOnClickListener(null);
    chooseWeaponView5 = null;
    chooseWeaponView6.setOnClickListener(null);
    chooseWeaponView6 = null;

    // Clearing target last makes any later unbind call throw.
    this.target = null;
  }
}
