/*
 * Binds the toolbar into HomeForumFragment after the base web-fragment bindings are made, and
 * clears that field again on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.forum;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.TitleBar;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.web.NormalWebFragment_ViewBinding;

public class HomeForumFragment_ViewBinding<T extends HomeForumFragment> extends NormalWebFragment_ViewBinding<T> {

    @UiThread public HomeForumFragment_ViewBinding(T target, View source) {
        super(target, source);
        // Throws if the layout has no toolbar view or if that view is not a TitleBar.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mTitleBar'", TitleBar.class);
    }

    @Override public void unbind() {
        // Copied to a local before super.unbind() so the field can still be cleared after the base
        // unbinding runs.
        T target = this.target;

        super.unbind();

        target.mTitleBar = null;
    }
}
