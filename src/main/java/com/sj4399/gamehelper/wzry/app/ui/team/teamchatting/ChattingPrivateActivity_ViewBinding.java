/*
 * Connects the activity's toolbar views to its inflated layout and releases them again. The
 * constructor finds the back button, blacklist button, title and toolbar by id in source and
 * stores them on the target, and unbind clears those four fields and the target.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class ChattingPrivateActivity_ViewBinding<T extends ChattingPrivateActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ChattingPrivateActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails with an error naming the quoted field if the view is missing or has
        // another type.
        target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.chatting_private_back_btn, "field 'mBackBtn'", ImageView.class);
        target.mBlackBtn = Utils.findRequiredViewAsType(source, R.id.chatting_private_black_btn, "field 'mBlackBtn'", TextView.class);
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.chatting_private_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.chatting_private_toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, because target is cleared at the end of the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBackBtn = null;
        target.mBlackBtn = null;
        target.mToolbarTitle = null;
        target.mToolbar = null;

        this.target = null;
    }
}
