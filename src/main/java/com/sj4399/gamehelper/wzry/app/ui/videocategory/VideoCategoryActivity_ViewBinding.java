/*
 * Connects VideoCategoryActivity's two view fields to the views with the matching ids in the
 * inflated layout, and clears them again on unbind. The constructor needs the layout to exist
 * already. unbind works once, because a second call finds target null and throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.videocategory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class VideoCategoryActivity_ViewBinding<T extends VideoCategoryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public VideoCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_video_category_common, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mFviedViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_video_category_content, "field 'mFviedViewPager'", FixedViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mSlidingTabLayout = null;
        target.mFviedViewPager = null;

        this.target = null;
    }
}
