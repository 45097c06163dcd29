/*
 * Connects InscriptionDetailActivity's view fields to the views of an inflated hierarchy, and
 * later releases them. The constructor looks up each id under source, checks its type and stores
 * it in the matching field of target, including three ordered lists of ten image slots. unbind
 * sets every one of those fields back to null and drops the target. Activity code that uses these
 * fields, such as showInscriptionDetail, therefore works only between construction and unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.inscription.detail;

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
 * The type parameter accepts the activity class or any subclass, so subclass instances are bound
 * with the same lookups.
 */
public class InscriptionDetailActivity_ViewBinding<T extends InscriptionDetailActivity> implements Unbinder {
  /**
   * Holds the bound activity until unbind, after which it is null. unbind relies on that null to
   * detect a second call.
   */
  protected T target;

  /**
   * Each lookup uses ButterKnife's required-view helper. It throws when the id is absent from
   * source or the view is not of the given class, and the quoted field name is the text used in
   * that error.
   */
  public InscriptionDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fields are assigned one at a time, so a failing lookup leaves earlier fields set and later
    // ones not yet assigned.
    target.mTotalLevelTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_detail_total_level, "field 'mTotalLevelTextView'", TextView.class);
    target.mBlueInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_blue_quantity, "field 'mBlueInscriptionQuantityTextView'", TextView.class);
    target.mGreenInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_green_quantity, "field 'mGreenInscriptionQuantityTextView'", TextView.class);
    target.mRedInscriptionQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_inscription_top_red_quantity, "field 'mRedInscriptionQuantityTextView'", TextView.class);
    target.attributeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_inscription_attrs, "field 'attributeLayout'", RelativeLayout.class);
    target.mCommonAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_common_attr_grid, "field 'mCommonAttrGridLayout'", GridLayout.class);
    target.mAdventureAttrGridLayout = Utils.findRequiredViewAsType(source, R.id.gl_inscription_adventure_attr_grid, "field 'mAdventureAttrGridLayout'", GridLayout.class);
    target.mInscriptionUseListView = Utils.findRequiredViewAsType(source, R.id.llistview_inscription_detail_color_list, "field 'mInscriptionUseListView'", LinearListView.class);
    // The order of the ids fixes the list order: blue1 becomes index 0 and blue10 index 9. This is
    // the slot order in which bindInscriptionItems places images.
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
    // Green slots follow the same order, from green1 at index 0 through green10 at index 9.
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
    // Red slots follow the same order. Because every id is required, each of the three lists
    // always holds exactly ten views once construction succeeds.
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
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field assigned in the constructor is cleared here, so the activity stops holding these
    // views. Any later view update, such as showInscriptionDetail, would then meet null fields.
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

    // Clearing the reference last marks this binding as spent for the check at the top of unbind.
    this.target = null;
  }
}
