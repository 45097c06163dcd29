/*
 * Connects the detail activity's view fields to views inside a source hierarchy and releases them
 * again. The constructor looks up each id, checks that the view is present and of the field's
 * type, and assigns it. Single views go into their fields, and image views go into three
 * ten-element lists in slot order. unbind nulls every field, then drops the target, so a second
 * call throws. Assignment works directly because the activity's bound fields are not private.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator.inscription.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.android.sword.widget.LinearListView;
import com.sj4399.gamehelper.wzry.R;

/**
 * The type parameter also accepts subclasses of the activity, whose inherited fields are bound the
 * same way.
 */
public class InscriptionDetailActivity_ViewBinding<T extends InscriptionDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  protected T target;

  @UiThread
  public InscriptionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field in the quoted text if the id is absent or
    // the view has another type.
    target.mTotalLevelTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_detail_total_level, "field 'mTotalLevelTextView'", TextView.class);
    target.mBlueInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_blue_quantity, "field 'mBlueInscriptionQuantityTextView'", TextView.class);
    target.mGreenInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_green_quantity, "field 'mGreenInscriptionQuantityTextView'", TextView.class);
    target.mRedInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_red_quantity, "field 'mRedInscriptionQuantityTextView'", TextView.class);
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_inscription_attrs, "field 'attributeLayout'", RelativeLayout.class);
    target.mCommonAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_common_attr_grid, "field 'mCommonAttrGridLayout'", GridLayout.class);
    target.mAdventureAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_adventure_attr_grid, "field 'mAdventureAttrGridLayout'", GridLayout.class);
    target.mInscriptionUseListView = Utils.findRequiredViewAsType(source, R.id.llistview_inscription_detail_color_list, "field 'mInscriptionUseListView'", LinearListView.class);
    // Order matters: element i is slot i+1, and processInscriptionDetail fills the list from index
    // 0 by running count.
    target.mInscriptionBlueItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue1, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue2, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue3, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue4, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue5, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue6, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue7, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue8, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue9, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_blue10, "field 'mInscriptionBlueItemViews'", SimpleDraweeView.class));
    // Green slots, listed one to ten in the same order as blue.
    target.mInscriptionGreenItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green1, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green2, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green3, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green4, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green5, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green6, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green7, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green8, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green9, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_green10, "field 'mInscriptionGreenItemViews'", SimpleDraweeView.class));
    // Red slots, also listed one to ten.
    target.mInscriptionRedItemViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red1, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red2, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red3, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red4, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red5, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red6, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red7, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red8, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red9, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class),
        Utils.findRequiredViewAsType(source, R.id.image_inscription_red10, "field 'mInscriptionRedItemViews'", SimpleDraweeView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.mTotalLevelTextView = null;
    target.mBlueInscriptionQuantityTextView = null;
    target.mGreenInscriptionQuantityTextView = null;
    target.mRedInscriptionQuantityTextView = null;
    target.attributeLayout = null;
    target.mCommonAttrGridLayout = null;
    target.mAdventureAttrGridLayout = null;
    target.mInscriptionUseListView = null;
    target.mInscriptionBlueItemViews = null;
    target.mInscriptionGreenItemViews = null;
    target.mInscriptionRedItemViews = null;

    // Marks the binding as cleared for the guard above.
    this.target = null;
  }
}
