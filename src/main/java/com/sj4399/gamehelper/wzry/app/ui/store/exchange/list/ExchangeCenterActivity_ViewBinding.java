/*
 * Connects the two fields of ExchangeCenterActivity to their views. The constructor looks them up
 * by id in the source view, and unbind clears them again.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.exchange.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ExchangeCenterActivity_ViewBinding<T extends ExchangeCenterActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeCenterActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.llayout_exchange_list_root, "field 'mRootLayout'", LinearLayout.class);
    // A missing id or a view of another type makes the lookup throw instead of leaving the field
    // null.
    target.mRuleTextView = Utils.findRequiredViewAsType(source, R.id.text_exchange_center_rule, "field 'mRuleTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRootLayout = null;
    target.mRuleTextView = null;

    this.target = null;
  }
}
