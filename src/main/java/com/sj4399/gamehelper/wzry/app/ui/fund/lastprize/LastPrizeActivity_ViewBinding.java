/*
 * Binds the tab strip, the pager and the loading container of the last-prize screen into
 * LastPrizeActivity, and nulls them again on unbind. Every lookup is required, so a missing view
 * or a wrong type fails when this binding is constructed.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund.lastprize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class LastPrizeActivity_ViewBinding<T extends LastPrizeActivity> implements Unbinder {
    protected T target;

    @UiThread public LastPrizeActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mFundTabs = Utils.findRequiredViewAsType(source, R.id.last_prize_tabs, "field 'mFundTabs'", SlidingTabLayout.class);
        target.mFundViewpager = Utils.findRequiredViewAsType(source, R.id.last_prize_viewpager, "field 'mFundViewpager'", FixedViewPager.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rlayout_last_prize_content, "field 'mLoadingView'", RelativeLayout.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because the first call sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFundTabs = null;
        target.mFundViewpager = null;
        target.mLoadingView = null;

        this.target = null;
    }
}
