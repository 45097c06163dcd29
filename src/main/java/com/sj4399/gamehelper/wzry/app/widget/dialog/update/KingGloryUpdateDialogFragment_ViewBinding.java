/*
 * Connects KingGloryUpdateDialogFragment to its inflated layout by looking up three views by id
 * and assigning them to the fragment's fields. The constructor fills the fields. unbind sets them
 * back to null and drops the target, which lets the fragment's views be released. A second unbind
 * call throws, because the target reference is already cleared.
 */
package com.sj4399.gamehelper.wzry.app.widget.dialog.update;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class KingGloryUpdateDialogFragment_ViewBinding<T extends KingGloryUpdateDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public KingGloryUpdateDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup needs a view with that id and type in source; the quoted field name appears in
    // the error raised when either check fails.
    target.mCloseImageView = Utils.findRequiredViewAsType(source, R.id.image_dialog_kingglory_close, "field 'mCloseImageView'", ImageView.class);
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.sdv_dialog_kingglory_icon, "field 'mIconView'", SimpleDraweeView.class);
    target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.btn_dialog_kingglory_update, "field 'mDownloadBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so repeating it is treated as a misuse.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCloseImageView = null;
    target.mIconView = null;
    target.mDownloadBtn = null;

    this.target = null;
  }
}
