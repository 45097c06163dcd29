/*
 * When constructed, this binds the fragment's hero job tab RecyclerView from the source view by
 * id. unbind nulls that field and the target, so a second unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class HomeStrategyFragment_ViewBinding<T extends HomeStrategyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeStrategyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source lacks a RecyclerView with this id.
    target.mHeroJobsRecycler = Utils.findRequiredViewAsType(source, R.id.recyler_strategy_tabs, "field 'mHeroJobsRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mHeroJobsRecycler = null;

    this.target = null;
  }
}
