/*
 * Binds the slider and divider views of ActivityCenterFragment by id, and clears them again in
 * unbind. The constructor fails through Utils.findRequiredView when either view is missing from
 * the layout. unbind works only once: after target is cleared, a second call throws
 * IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare.center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.slider.SliderLayout;
import com.sj4399.gamehelper.wzry.R;

public class ActivityCenterFragment_ViewBinding<T extends ActivityCenterFragment> implements Unbinder {
    protected T target;

    @UiThread
    public ActivityCenterFragment_ViewBinding(T target, View source) {
        this.target = target;
        target.mSliderlayout = Utils.findRequiredViewAsType(source, R.id.slider_layout, "field 'mSliderlayout'", SliderLayout.class);
        target.mDividerView = Utils.findRequiredView(source, R.id.view_activity_top_divider, "field 'mDividerView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mSliderlayout = null;
        target.mDividerView = null;

        this.target = null;
    }
}
