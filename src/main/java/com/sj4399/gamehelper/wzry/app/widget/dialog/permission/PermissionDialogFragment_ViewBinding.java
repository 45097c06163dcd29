/*
 * Binds PermissionDialogFragment's next button by id, requiring a TextView there, and nulls it on
 * unbind; a second unbind throws because the target reference is already cleared.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PermissionDialogFragment_ViewBinding<T extends PermissionDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PermissionDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Typed as TextView, so any TextView subclass in the layout, a Button included, satisfies the
    // lookup.
    target.DialogNextBtn = Utils.findRequiredViewAsType(source, R.id.permission_dialog_next_btn, "field 'DialogNextBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.DialogNextBtn = null;

    this.target = null;
  }
}
