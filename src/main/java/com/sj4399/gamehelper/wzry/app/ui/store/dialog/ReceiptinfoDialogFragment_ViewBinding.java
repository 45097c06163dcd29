/*
 * Binds the six receipt dialog views to the fragment's fields at construction, each through
 * Utils.findRequiredViewAsType, which fails with the quoted field name when a view is missing or
 * of the wrong type. unbind nulls those fields and the target reference, and a second call throws
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.store.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ReceiptinfoDialogFragment_ViewBinding<T extends ReceiptinfoDialogFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ReceiptinfoDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_name, "field 'mNameEditText'", EditText.class);
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_phone, "field 'mPhoneEditText'", EditText.class);
    target.mQQEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_qq, "field 'mQQEditText'", EditText.class);
    target.mAddressEditText = Utils.findRequiredViewAsType(source, R.id.edit_dialog_receipt_address, "field 'mAddressEditText'", EditText.class);
    target.mSubmitButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_receipt_submit, "field 'mSubmitButton'", Button.class);
    target.mCloseBtn = Utils.findRequiredViewAsType(source, R.id.img_dialog_close, "field 'mCloseBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNameEditText = null;
    target.mPhoneEditText = null;
    target.mQQEditText = null;
    target.mAddressEditText = null;
    target.mSubmitButton = null;
    target.mCloseBtn = null;

    // Clearing target last makes any further unbind call hit the check above.
    this.target = null;
  }
}
