/*
 * Binds the fragment's three bottom-bar views by id from the source view. unbind later nulls those
 * fields and drops the target, so one binding can be released exactly once.
 */
package com.sj4399.gamehelper.wzry.app.uicomm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class BaseEditRecyclerFragment_ViewBinding<T extends BaseEditRecyclerFragment> implements Unbinder {
  protected T target;

  @UiThread
  public BaseEditRecyclerFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView calls fail when the id is absent from source, so the layout must contain
    // all three ids.
    target.mSelectedAllBtn = Utils.findRequiredViewAsType(source, R.id.btn_edit_bottom_selected_all, "field 'mSelectedAllBtn'", Button.class);
    target.mBottomEditView = Utils.findRequiredView(source, R.id.view_bottom_edit_delete, "field 'mBottomEditView'");
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.btn_edit_bottom_delete, "field 'mDeleteBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSelectedAllBtn = null;
    target.mBottomEditView = null;
    target.mDeleteBtn = null;

    this.target = null;
  }
}
