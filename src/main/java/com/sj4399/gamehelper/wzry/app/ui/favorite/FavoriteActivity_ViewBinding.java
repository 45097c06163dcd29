/*
 * Binds a FavoriteActivity's tab strip and view pager to its fields by looking them up in the root
 * view through ButterKnife's Utils, and clears those fields on unbind. The binding holds on to the
 * target until unbind, which is how a second unbind is detected.
 */
package com.sj4399.gamehelper.wzry.app.ui.favorite;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.FixedViewPager;
import com.sj4399.android.sword.widget.tablayout.SlidingTabLayout;
import com.sj4399.gamehelper.wzry.R;

public class FavoriteActivity_ViewBinding<T extends FavoriteActivity> implements Unbinder {
    protected T target;

    @UiThread
    public FavoriteActivity_ViewBinding(T target, View source){
        this.target=target;
        // findRequiredViewAsType throws when the id is not in the layout or the view has a
        // different type, so the activity layout must contain both ids.
        target.mTabLayout= Utils.findRequiredViewAsType(source, R.id.common_top_tabs, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mContentViewPager= Utils.findRequiredViewAsType(source, R.id.common_viewpager, "field 'mContentViewPager'", FixedViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind(){
        T target = this.target;
        // After a first unbind, target is null here, so a repeated unbind fails at once instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mTabLayout = null;
        target.mContentViewPager=null;
        this.target=null;
    }
}
