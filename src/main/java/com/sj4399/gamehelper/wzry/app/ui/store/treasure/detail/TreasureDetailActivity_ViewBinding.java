/*
 * Butter Knife view binding for the treasure detail screen. The constructor looks up thirteen
 * views in the layout and stores them in the activity's fields. unbind later nulls every one of
 * those fields so the activity no longer holds references to its views.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.GridLayout;
import com.sj4399.gamehelper.wzry.R;

/**
 * The type parameter lets the binding also serve subclasses of TreasureDetailActivity, since they
 * inherit the same fields.
 */
public class TreasureDetailActivity_ViewBinding<T extends TreasureDetailActivity> implements Unbinder {
  /**
   * Holds the activity between binding and unbind; a null value here marks the bindings as
   * cleared.
   */
  protected T target;

  @UiThread
  public TreasureDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_treasure_detail_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_name, "field 'mTitleTextView'", TextView.class);
    target.mStatusTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_status, "field 'mStatusTextView'", TextView.class);
    target.mQuantityProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_treasure_detail_quantity, "field 'mQuantityProgressBar'", ProgressBar.class);
    target.mTotalQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_total_number, "field 'mTotalQuantityTextView'", TextView.class);
    target.mRemainderQuantityTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_remainder_number, "field 'mRemainderQuantityTextView'", TextView.class);
    target.mNotJoinTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_not_join, "field 'mNotJoinTextView'", TextView.class);
    target.mCodeStatusTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_number_status, "field 'mCodeStatusTextView'", TextView.class);
    target.mMyTreasureGrid = Utils.findRequiredViewAsType(source, R.id.grid_treasure_detail_numbers, "field 'mMyTreasureGrid'", GridLayout.class);
    target.mTreasureImmediateButton = Utils.findRequiredViewAsType(source, R.id.btn_exchange_detail_goods_convert, "field 'mTreasureImmediateButton'", Button.class);
    // The winner divider and the bottom view are bound as plain View with no type check, so any
    // view type under these ids is accepted.
    target.mWinnerDividerView = Utils.findRequiredView(source, R.id.divider_treasure_detail_winner, "field 'mWinnerDividerView'");
    target.mWinnerLayout = Utils.findRequiredViewAsType(source, R.id.llayout_treasure_detail_winner, "field 'mWinnerLayout'", LinearLayout.class);
    target.mBottomTreasureView = Utils.findRequiredView(source, R.id.view_treasure_detail_bottom, "field 'mBottomTreasureView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind fails here, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIconView = null;
    target.mTitleTextView = null;
    target.mStatusTextView = null;
    target.mQuantityProgressBar = null;
    target.mTotalQuantityTextView = null;
    target.mRemainderQuantityTextView = null;
    target.mNotJoinTextView = null;
    target.mCodeStatusTextView = null;
    target.mMyTreasureGrid = null;
    target.mTreasureImmediateButton = null;
    target.mWinnerDividerView = null;
    target.mWinnerLayout = null;
    target.mBottomTreasureView = null;

    // Clearing the reference is what makes the guard above fire on a repeated unbind.
    this.target = null;
  }
}
