/*
 * Attaches DanDescriptionFragment's bottom button and its container to views found by id in the
 * source view, and clears both on unbind. A second unbind throws, because the target reference is
 * dropped at the end of the first.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.description;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class DanDescriptionFragment_ViewBinding<T extends DanDescriptionFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DanDescriptionFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both ids must exist in the fragment's layout, or construction fails with the named field.
    target.bottomButton = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'bottomButton'", Button.class);
    target.bottomLlayout = Utils.findRequiredViewAsType(source, R.id.llayout_bottom, "field 'bottomLlayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bottomButton = null;
    target.bottomLlayout = null;

    this.target = null;
  }
}
