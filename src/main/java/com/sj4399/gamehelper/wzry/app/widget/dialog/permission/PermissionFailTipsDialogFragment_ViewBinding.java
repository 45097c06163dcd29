/*
 * Wires PermissionFailTipsDialogFragment's two buttons to its onViewClicked method, which tells
 * them apart by view id. Each required view gets a Butter Knife debouncing click listener, which
 * drops a click arriving while an earlier one is still being handled, so a quick double tap does
 * not run the handler twice. The views are kept in fields so unbind can detach the listeners.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PermissionFailTipsDialogFragment_ViewBinding<T extends PermissionFailTipsDialogFragment> implements Unbinder {
  protected T target;

  private View agreedBtnView;

  private View noBtnView;

  @UiThread
  public PermissionFailTipsDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.permission_fail_dialog_agreed_btn, "method 'onViewClicked'");
    agreedBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.permission_fail_dialog_no_btn, "method 'onViewClicked'");
    noBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    agreedBtnView.setOnClickListener(null);
    agreedBtnView = null;
    noBtnView.setOnClickListener(null);
    noBtnView = null;

    this.target = null;
  }
}
