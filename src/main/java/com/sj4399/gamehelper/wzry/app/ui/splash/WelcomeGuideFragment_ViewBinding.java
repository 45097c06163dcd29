/*
 * Binds the FixedViewPager with id vp_common_pager into WelcomeGuideFragment.mGuidePager and
 * clears it on unbind. A missing view fails the lookup, and unbinding twice throws
 * IllegalStateException because target is nulled after the first call.
 */
package com.sj4399.gamehelper.wzry.app.ui.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.gamehelper.wzry.R;

public class WelcomeGuideFragment_ViewBinding<T extends WelcomeGuideFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WelcomeGuideFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mGuidePager = Utils.findRequiredViewAsType(source, R.id.vp_common_pager, "field 'mGuidePager'", FixedViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuidePager = null;

    this.target = null;
  }
}
