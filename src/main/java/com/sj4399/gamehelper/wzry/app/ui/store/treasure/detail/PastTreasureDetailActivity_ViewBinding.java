/*
 * Extends the parent activity's binding to add the four winner-section views of
 * PastTreasureDetailActivity; the parent constructor binds the shared views first. unbind clears
 * these four fields after the parent's unbind has run.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.detail;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class PastTreasureDetailActivity_ViewBinding<T extends PastTreasureDetailActivity> extends TreasureDetailActivity_ViewBinding<T> {

  @UiThread
  public PastTreasureDetailActivity_ViewBinding(T target, View source) {
    super(target, source);
    // Each id must exist in the layout with the given type, otherwise the lookup fails naming the
    // field.
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_treasure_detail_winner_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mUserTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_name, "field 'mUserTextView'", TextView.class);
    target.mTreasureNumTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_number, "field 'mTreasureNumTextView'", TextView.class);
    target.mLuckyCodeTextView = Utils.findRequiredViewAsType(source, R.id.text_treasure_detail_winner_code, "field 'mLuckyCodeTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is saved first so this local reference stays usable after super.unbind runs.
    T target = this.target;
    super.unbind();

    target.mIconView = null;
    target.mUserTextView = null;
    target.mTreasureNumTextView = null;
    target.mLuckyCodeTextView = null;
  }
}
