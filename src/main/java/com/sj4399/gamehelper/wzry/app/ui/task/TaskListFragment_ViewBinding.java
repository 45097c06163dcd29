/*
 * Binds and clears TaskListFragment's relativeLayout. The constructor finds rlayout_root in the
 * source view and fails if it is missing. unbind nulls both the field and the target, so calling
 * unbind twice throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TaskListFragment_ViewBinding<T extends TaskListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListFragment_ViewBinding(T target, View source) {
    this.target = target;

    // This lookup throws if rlayout_root is absent or is not a RelativeLayout, and setAnimation
    // relies on the bound view's parent.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_root, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.relativeLayout = null;

    this.target = null;
  }
}
