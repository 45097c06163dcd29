/*
 * ButterKnife binding for MyExchangeActivity: the constructor looks up the two required TextViews
 * in source and assigns them to the target's fields, and unbind nulls those fields and drops the
 * target. A second unbind throws IllegalStateException because target is already null.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class MyExchangeActivity_ViewBinding<T extends MyExchangeActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MyExchangeActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has another type; the quoted
    // field name goes into that error message.
    target.ruleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'ruleTextView'", TextView.class);
    target.rightMenuView = Utils.findRequiredViewAsType(source, R.id.text_titlebar_right_address, "field 'rightMenuView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ruleTextView = null;
    target.rightMenuView = null;

    this.target = null;
  }
}
