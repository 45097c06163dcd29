/*
 * Binds the ten treasure dialog views to the fragment's fields at construction, each through
 * Utils.findRequiredViewAsType, with the quoted field name used in the failure message when a view
 * is missing or of the wrong type. The constructor is marked to run on the UI thread. unbind nulls
 * all ten fields and then the target, and a repeated call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class TreasureGoodsDialogFragment_ViewBinding<T extends TreasureGoodsDialogFragment> implements Unbinder {
  /**
   * Fragment being bound; it stays set until unbind and is null afterwards.
   */
  protected T target;

  @UiThread
  public TreasureGoodsDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_dialog_treasure_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_title, "field 'mTitleTextView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_quantity, "field 'mQuantityView'", TextView.class);
    target.mQuantityProgress = Utils.findRequiredViewAsType(source, R.id.progressbar_dialog_treasure_quantity, "field 'mQuantityProgress'", ProgressBar.class);
    target.mMinusBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_treasure_minus, "field 'mMinusBtn'", ImageButton.class);
    target.mPlusBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_treasure_plus, "field 'mPlusBtn'", ImageButton.class);
    target.mChooseNumberTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_choose_number, "field 'mChooseNumberTextView'", TextView.class);
    target.mPriceTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_treasure_price, "field 'mPriceTextView'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_cancel, "field 'mCancelButton'", Button.class);
    target.mSureButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_sure, "field 'mSureButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mTitleTextView = null;
    target.mQuantityView = null;
    target.mQuantityProgress = null;
    target.mMinusBtn = null;
    target.mPlusBtn = null;
    target.mChooseNumberTextView = null;
    target.mPriceTextView = null;
    target.mCancelButton = null;
    target.mSureButton = null;

    // Cleared last, after the fields, so the check above catches any further unbind call.
    this.target = null;
  }
}
