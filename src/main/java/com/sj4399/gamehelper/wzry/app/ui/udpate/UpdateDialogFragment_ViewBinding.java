/*
 * Butter Knife binding for UpdateDialogFragment. The constructor looks up each required view by id
 * inside the inflated source and assigns it to the fragment's package-visible fields, including
 * the title, content, both button layouts, the two buttons and the ProgressButton. unbind nulls
 * the same fields and then drops the target. A second unbind call therefore throws instead of
 * silently running again. After unbinding, the fragment's null checks on mDownloadButton keep late
 * download callbacks from touching a released view.
 */
package com.sj4399.gamehelper.wzry.app.ui.udpate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;

public class UpdateDialogFragment_ViewBinding<T extends UpdateDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws if the id is missing from source or has the wrong view type; the field name
   * string is used in that error message.
   */
  @UiThread
  public UpdateDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_update_title, "field 'mTitleTextView'", TextView.class);
    target.mContentTextView = Utils.findRequiredViewAsType(source, R.id.text_dialog_update_content, "field 'mContentTextView'", TextView.class);
    target.mTwoButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dialog_two_buttons, "field 'mTwoButtonsLayout'", RelativeLayout.class);
    target.mOneButtonsLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_dialog_one_button, "field 'mOneButtonsLayout'", RelativeLayout.class);
    target.mSureButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_update_sure, "field 'mSureButton'", Button.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.btn_dialog_update_cancel, "field 'mCancelButton'", Button.class);
    target.mDownloadButton = Utils.findRequiredViewAsType(source, R.id.progressbtn_dialog_update_download, "field 'mDownloadButton'", ProgressButton.class);
  }

  /**
   * Clears every bound field so the fragment holds no stale views once its view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end, so this check rejects a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleTextView = null;
    target.mContentTextView = null;
    target.mTwoButtonsLayout = null;
    target.mOneButtonsLayout = null;
    target.mSureButton = null;
    target.mCancelButton = null;
    target.mDownloadButton = null;

    this.target = null;
  }
}
