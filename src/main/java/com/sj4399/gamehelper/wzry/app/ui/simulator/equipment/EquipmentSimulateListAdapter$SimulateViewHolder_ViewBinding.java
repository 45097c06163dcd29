/*
 * Connects a list row's views to the fields of its view holder. The constructor looks up each
 * required view in the row by id, checks its class and stores it on the holder, and unbind later
 * clears those fields. The six equipment icon views are gathered into one list in id order, icon1
 * through icon6, so index 0 of the holder's list is icon1. The constructor must run before the
 * holder's fields are read, and unbind can succeed only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class EquipmentSimulateListAdapter$SimulateViewHolder_ViewBinding<T extends EquipmentSimulateListAdapter.SimulateViewHolder>
        implements Unbinder {
    /**
     * Holder whose fields were filled by the constructor; unbind sets it to null, and that is how
     * a second unbind call is detected and rejected.
     */
    protected T target;

    @UiThread
    public EquipmentSimulateListAdapter$SimulateViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or the view there has
        // another class; the quoted field name is only used in that error message.
        target.heroIconView = Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulator_hero_icon, "field 'heroIconView'",
                SimpleDraweeView.class);
        target.heroNameTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_simulator_hero_title,
                "field 'heroNameTextView'", TextView.class);
        target.equipmentSimulateTextView = Utils.findRequiredViewAsType(source, R.id.text_personal_simulator_equipment_name,
                "field 'equipmentSimulateTextView'", TextView.class);
        target.mArrowImage = Utils.findRequiredViewAsType(source, R.id.image_personal_simulator_arrow, "field 'mArrowImage'",
                ImageView.class);
        target.checkboxImage = Utils.findRequiredViewAsType(source, R.id.image_simulate_editor_check, "field 'checkboxImage'",
                ImageView.class);
        // The order of the lookups sets the list order, which the adapter relies on when it
        // matches icon views to equipment entries by index.
        target.equmentIconViews = Utils
                .listOf(Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon1, "field 'equmentIconViews'",
                        SimpleDraweeView.class),
                        Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon2, "field 'equmentIconViews'",
                                SimpleDraweeView.class),
                        Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon3, "field 'equmentIconViews'",
                                SimpleDraweeView.class),
                        Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon4, "field 'equmentIconViews'",
                                SimpleDraweeView.class),
                        Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon5, "field 'equmentIconViews'",
                                SimpleDraweeView.class),
                        Utils.findRequiredViewAsType(source, R.id.sdv_personal_simulate_equipment_icon6, "field 'equmentIconViews'",
                                SimpleDraweeView.class));
    }

    /**
     * CallSuper requires any subclass that overrides this to call it, so the fields and target
     * still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.heroIconView = null;
        target.heroNameTextView = null;
        target.equipmentSimulateTextView = null;
        target.mArrowImage = null;
        target.checkboxImage = null;
        target.equmentIconViews = null;

        this.target = null;
    }
}
