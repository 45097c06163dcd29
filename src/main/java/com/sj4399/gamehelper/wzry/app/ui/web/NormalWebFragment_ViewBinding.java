package com.sj4399.gamehelper.wzry.app.ui.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The web fragment binds no view of its own: its web view is created in code. Subclass bindings
 * extend this one.
 */
public class NormalWebFragment_ViewBinding<T extends NormalWebFragment> implements Unbinder {
  protected T target;

  @UiThread
  public NormalWebFragment_ViewBinding(T target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
