/*
 * Butter Knife view binding that stores the root LinearLayout in mRootLayout. The activity uses
 * that layout as the parent for its header. unbind clears the field, and a second call throws
 * because target is already null.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.treasure.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class CoinTreasureActivity_ViewBinding<T extends CoinTreasureActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CoinTreasureActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.llayout_coin_treasure_root, "field 'mRootLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;

    this.target = null;
  }
}
