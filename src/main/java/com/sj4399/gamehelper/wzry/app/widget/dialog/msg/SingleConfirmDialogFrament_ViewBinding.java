/*
 * Connects SingleConfirmDialogFrament's title, message and button fields to views in the inflated
 * layout by id, failing if any is missing or of the wrong type, and clears them on unbind.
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

public class SingleConfirmDialogFrament_ViewBinding<T extends SingleConfirmDialogFrament> implements Unbinder {
  protected T target;

  @UiThread
  public SingleConfirmDialogFrament_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_title, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_content, "field 'mContentTextView'", TextView.class);
    target.mSureButton = Utils.findRequiredViewAsType(source, R.id.text_dialog_confirm_sure, "field 'mSureButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as a bound flag: the first unbind nulls it, so a second call throws instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mSureButton = null;

    this.target = null;
  }
}
