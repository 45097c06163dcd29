/*
 * ButterKnife view binding for the simulator fragment. The constructor looks up every required
 * view in the source view and assigns it to the fragment's fields. It gives each of the six slot
 * views a debouncing click listener that forwards to onWeaponItemClicks, then builds the slot list
 * in id order 1 to 6. unbind reverses this by nulling the fields and detaching the listeners, and
 * the fragment must not use these views after that.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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

/**
 * T lets the binding serve the fragment type or any subclass of it.
 */
public class EquipmentSimulatorFragment_ViewBinding<T extends EquipmentSimulatorFragment> implements Unbinder {
    /**
     * Holds the fragment being bound; set back to null by unbind, which marks the binding as
     * cleared.
     */
    protected T target;

    /**
     * Slot views kept only so that unbind can detach their click listeners.
     */
    private View weaponChooseView1;
    private View weaponChooseView2;
    private View weaponChooseView3;
    private View weaponChooseView4;
    private View weaponChooseView5;
    private View weaponChooseView6;

    @UiThread
    public EquipmentSimulatorFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.topHeroInfoLayout = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_hero_info, "field 'topHeroInfoLayout'", LinearLayout.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_weapon_amount, "field 'amountTextView'", TextView.class);
        target.attributeTextView = Utils.findRequiredViewAsType(source, R.id.text_equipment_weapon_attr, "field 'attributeTextView'", TextView.class);
        target.resetEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_reset, "field 'resetEquipmentBtn'", TextView.class);
        target.saveEquipmentBtn = Utils.findRequiredViewAsType(source, R.id.text_simulator_save, "field 'saveEquipmentBtn'", TextView.class);
        target.mEquipmentTypeTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mEquipmentTypeTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_1, "method 'onWeaponItemClicks'");
        weaponChooseView1 = view;
        // ButterKnife's DebouncingOnClickListener drops clicks that come right after another one.
        // castParam turns the clicked View into the EquipmentWeaponItemView parameter of
        // onWeaponItemClicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_2, "method 'onWeaponItemClicks'");
        weaponChooseView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_3, "method 'onWeaponItemClicks'");
        weaponChooseView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_4, "method 'onWeaponItemClicks'");
        weaponChooseView4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_5, "method 'onWeaponItemClicks'");
        weaponChooseView5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });
        view = Utils.findRequiredView(source, R.id.ewiv_equipment_choose_6, "method 'onWeaponItemClicks'");
        weaponChooseView6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWeaponItemClicks(Utils.castParam(v, "doClick", 0, "onWeaponItemClicks", 0));
            }
        });

        // The order of this list, slots 1 to 6, is the order in which the fragment fills empty
        // slots.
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
        // A second unbind throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }


        target.topHeroInfoLayout = null;
        target.amountTextView = null;
        target.attributeTextView = null;
        target.resetEquipmentBtn = null;
        target.saveEquipmentBtn = null;
        target.mEquipmentTypeTabLayout = null;
        target.mContentViewPager = null;
        target.chooseWeaponItemViews = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment through
        // the click callbacks.
        weaponChooseView1.setOnClickListener(null);
        weaponChooseView1 = null;
        weaponChooseView2.setOnClickListener(null);
        weaponChooseView2 = null;
        weaponChooseView3.setOnClickListener(null);
        weaponChooseView3 = null;
        weaponChooseView4.setOnClickListener(null);
        weaponChooseView4 = null;
        weaponChooseView5.setOnClickListener(null);
        weaponChooseView5 = null;
        weaponChooseView6.setOnClickListener(null);
        weaponChooseView6 = null;

        this.target = null;
    }
}
