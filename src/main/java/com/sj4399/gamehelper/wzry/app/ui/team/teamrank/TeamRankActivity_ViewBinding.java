/*
 * Connects TeamRankActivity's three view fields to views found in a given root view, and clears
 * them again; unbind may run only once per binding.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class TeamRankActivity_ViewBinding<T extends TeamRankActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamRankActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has the wrong type, and the quoted
        // field name appears in that error.
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_team_rank_common, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mFixedViewPager = Utils.findRequiredViewAsType(source, R.id.fviewpager_team_rank_content, "field 'mFixedViewPager'", FixedViewPager.class);
        target.mBoxBtn = Utils.findRequiredViewAsType(source, R.id.btn_box, "field 'mBoxBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first one clears target at its end.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mSlidingTabLayout = null;
        target.mFixedViewPager = null;
        target.mBoxBtn = null;

        this.target = null;
    }
}
