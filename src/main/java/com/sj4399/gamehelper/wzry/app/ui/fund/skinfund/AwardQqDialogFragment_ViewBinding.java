/*
 * Connects an AwardQqDialogFragment to its layout. The constructor finds the back image, the QQ
 * edit text and the submit text by id inside the source view and stores them in the fragment's
 * fields, and unbind sets those fields back to null. Each binding can be cleared only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.skinfund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class AwardQqDialogFragment_ViewBinding<T extends AwardQqDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public AwardQqDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.backImage = Utils.findRequiredViewAsType(source, R.id.award_qq_back_image, "field 'backImage'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.award_qq_edit_text, "field 'editText'", EditText.class);
    target.submitText = Utils.findRequiredViewAsType(source, R.id.award_qq_submit_text, "field 'submitText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backImage = null;
    target.editText = null;
    target.submitText = null;

    this.target = null;
  }
}
