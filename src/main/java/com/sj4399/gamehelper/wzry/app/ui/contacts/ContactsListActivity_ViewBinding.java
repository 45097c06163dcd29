/*
 * Connects ContactsListActivity's two TextView fields to views found by id in the given source
 * view, and fails when a view is missing or has another type. unbind clears both fields and drops
 * the target, so it may run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.contacts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ContactsListActivity_ViewBinding<T extends ContactsListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ContactsListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.titleText = Utils.findRequiredViewAsType(source, R.id.contact_title, "field 'titleText'", TextView.class);
    target.completedTextView = Utils.findRequiredViewAsType(source, R.id.contact_complete_text, "field 'completedTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds no target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleText = null;
    target.completedTextView = null;

    this.target = null;
  }
}
