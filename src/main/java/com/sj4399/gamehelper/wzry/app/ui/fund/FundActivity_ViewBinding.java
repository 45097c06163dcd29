/*
 * Looks up the six views of the fund screen inside the given root view, stores them in
 * FundActivity's fields, and releases them in unbind. It must be built after the layout is
 * inflated. Each lookup is required and fails when its view is missing or has the wrong type.
 */
package com.sj4399.gamehelper.wzry.app.ui.fund;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class FundActivity_ViewBinding<T extends FundActivity> implements Unbinder {
    protected T target;

    @UiThread public FundActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mFundTabs = Utils.findRequiredViewAsType(source, R.id.fund_tabs, "field 'mFundTabs'", SlidingTabLayout.class);
        target.mFundViewpager = Utils.findRequiredViewAsType(source, R.id.fund_viewpager, "field 'mFundViewpager'", FixedViewPager.class);
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.fund_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mLastPrizeBtn = Utils.findRequiredViewAsType(source, R.id.fund_last_prize_btn, "field 'mLastPrizeBtn'", TextView.class);
        // Uses plain findRequiredView because the field is a bare View and needs no cast.
        target.mRedCircleRemind = Utils.findRequiredView(source, R.id.fund_red_circle_remind, "field 'mRedCircleRemind'");
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.rlayout_fund_content, "field 'mLoadingView'", RelativeLayout.class);
    }

    @Override @CallSuper public void unbind() {
        T target = this.target;
        // A second unbind call fails here rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mFundTabs = null;
        target.mFundViewpager = null;
        target.mBackBtn = null;
        target.mLastPrizeBtn = null;
        target.mRedCircleRemind = null;
        target.mLoadingView = null;

        // Nulling target is what lets a later unbind call be detected above.
        this.target = null;
    }
}
