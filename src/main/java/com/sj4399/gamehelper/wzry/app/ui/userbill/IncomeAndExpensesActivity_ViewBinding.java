/*
 * Butter Knife binding for IncomeAndExpensesActivity. The constructor finds the tab layout and
 * view pager by id in source and stores them in the activity's fields. unbind nulls both fields
 * and drops the target, so a second call throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.userbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class IncomeAndExpensesActivity_ViewBinding<T extends IncomeAndExpensesActivity> implements Unbinder {
    protected T target;

    @UiThread
    public IncomeAndExpensesActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing from source or has the wrong view type.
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
