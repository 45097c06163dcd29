/*
 * Connects ExchangeRecordActivity's two view fields to views looked up by id in a source view, and
 * clears them again on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.record;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class ExchangeRecordActivity_ViewBinding<T extends ExchangeRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ExchangeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if no view with this id exists or if it has another type, naming the field in the
    // message.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_exchange_record_common, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mFviedViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_exchange_record_content, "field 'mFviedViewPager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind works only once: after the first call target is null and any further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSlidingTabLayout = null;
    target.mFviedViewPager = null;

    // Clearing target is what makes a repeated unbind fail fast instead of silently doing nothing.
    this.target = null;
  }
}
