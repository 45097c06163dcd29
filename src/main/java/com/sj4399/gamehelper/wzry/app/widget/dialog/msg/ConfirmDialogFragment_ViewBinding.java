/*
 * Connects ConfirmDialogFragment's three @BindView fields to the views of an inflated layout and
 * releases them again. The constructor looks each view up by id and casts it, failing if it is
 * absent or of another type; unbind sets the fields to null and may run only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.msg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ConfirmDialogFragment_ViewBinding<T extends ConfirmDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ConfirmDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.contentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_comm_content, "field 'contentTextView'", TextView.class);
    target.cancelDialogBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_cancel, "field 'cancelDialogBtn'", Button.class);
    target.sureDialogBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_comm_sure, "field 'sureDialogBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentTextView = null;
    target.cancelDialogBtn = null;
    target.sureDialogBtn = null;

    this.target = null;
  }
}
