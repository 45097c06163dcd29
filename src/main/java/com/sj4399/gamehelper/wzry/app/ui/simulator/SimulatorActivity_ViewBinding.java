/*
 * Binds SimulatorActivity's tab strip and view pager. The constructor looks up both required views
 * in source by id and assigns them to the activity's fields, and unbind clears those fields and
 * the stored target. A second unbind finds target null and throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.simulator;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class SimulatorActivity_ViewBinding<T extends SimulatorActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SimulatorActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with a message naming the field if the id is missing or the view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTabLayout = null;
    target.mContentViewPager = null;

    this.target = null;
  }
}
