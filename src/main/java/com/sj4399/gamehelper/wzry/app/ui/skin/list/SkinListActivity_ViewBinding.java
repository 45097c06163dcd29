/*
 * ButterKnife binding that assigns three required views, found by id in the source view, to the
 * activity's fields and clears them again in unbind. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class SkinListActivity_ViewBinding<T extends SkinListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SkinListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given type, and the
    // message names the field.
    target.mSkinContentLayout = Utils.findRequiredViewAsType(source, R.id.rlayout_heroskin_content, "field 'mSkinContentLayout'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSkinContentLayout = null;
    target.mTabLayout = null;
    target.mContentViewPager = null;

    this.target = null;
  }
}
