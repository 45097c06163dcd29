/*
 * Binds and clears TaskListActivity's signButton. The constructor looks up sign_button in the
 * source view and fails if it is missing. unbind nulls both the field and the target, so a second
 * unbind throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TaskListActivity_ViewBinding<T extends TaskListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TaskListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if sign_button is absent or is not an ImageView, so a layout
    // mismatch shows up at bind time.
    target.signButton = Utils.findRequiredViewAsType(source, R.id.sign_button, "field 'signButton'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.signButton = null;

    this.target = null;
  }
}
