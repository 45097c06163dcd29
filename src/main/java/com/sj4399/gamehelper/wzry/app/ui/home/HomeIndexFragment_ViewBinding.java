/*
 * Looks up the search ImageView of HomeIndexFragment in the inflated layout and clears the field
 * again on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class HomeIndexFragment_ViewBinding<T extends HomeIndexFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeIndexFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.img_home_index_top_search, "field 'mSearchView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSearchView = null;

    this.target = null;
  }
}
