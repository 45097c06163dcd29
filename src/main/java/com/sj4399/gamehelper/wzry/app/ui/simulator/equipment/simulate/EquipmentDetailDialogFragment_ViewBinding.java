/*
 * Binds the fragment's ten annotated view fields to views in the inflated dialog layout, and later
 * clears them. The constructor looks up each id under the given root view and casts it to the
 * field's type. unbind then sets every field to null and drops the target, so it can run only
 * once.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.equipment.simulate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

public class EquipmentDetailDialogFragment_ViewBinding<T extends EquipmentDetailDialogFragment> implements Unbinder {
  /**
   * Held until unbind; a null target marks the bindings as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; source is the root view whose subtree holds every id below.
   */
  @UiThread
  public EquipmentDetailDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or has another type, and the quoted
    // field name goes into that error message.
    target.mEquipmentPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_equipment_detail_gold, "field 'mEquipmentPriceTextView'", TextView.class);
    target.mEquipmentIconView = Utils.findRequiredViewAsType(source, R.id.sdv_dialog_equipment_detail_icon, "field 'mEquipmentIconView'", SimpleDraweeView.class);
    target.mEquipmentNameTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_equipment_detail_name, "field 'mEquipmentNameTextView'", TextView.class);
    target.mAttrsGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_equipment_detail_attrs, "field 'mAttrsGridLayout'", GridLayout.class);
    target.mEquipmentAttrContent = Utils.findRequiredViewAsType(source, R.id.text_equipment_attrs_content, "field 'mEquipmentAttrContent'", TextView.class);
    target.mSpaceLevelLayout1 = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_detail_space_2, "field 'mSpaceLevelLayout1'", LinearLayout.class);
    target.mSubEquipmentLevelLayout2 = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_detail_space_3, "field 'mSubEquipmentLevelLayout2'", LinearLayout.class);
    target.mSpaceLevelLayout2 = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_detail_space_4, "field 'mSpaceLevelLayout2'", LinearLayout.class);
    target.mSubEquipmentLevelLayout3 = Utils.findRequiredViewAsType(source, R.id.llayout_equipment_detail_space_5, "field 'mSubEquipmentLevelLayout3'", LinearLayout.class);
    target.closeImageView = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'closeImageView'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views.
    target.mEquipmentPriceTextView = null;
    target.mEquipmentIconView = null;
    target.mEquipmentNameTextView = null;
    target.mAttrsGridLayout = null;
    target.mEquipmentAttrContent = null;
    target.mSpaceLevelLayout1 = null;
    target.mSubEquipmentLevelLayout2 = null;
    target.mSpaceLevelLayout2 = null;
    target.mSubEquipmentLevelLayout3 = null;
    target.closeImageView = null;

    this.target = null;
  }
}
