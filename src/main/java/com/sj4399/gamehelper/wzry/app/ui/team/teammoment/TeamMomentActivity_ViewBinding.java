/*
 * Binds the activity's five view fields from a root view by id and clears them again on unbind.
 * The constructor fails at once through Utils.findRequiredViewAsType when a view is missing or has
 * another type. Unbind may run only once, because a second call finds target already null and
 * throws.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammoment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamMomentActivity_ViewBinding<T extends TeamMomentActivity> implements Unbinder {
    protected T target;

    @UiThread
    public TeamMomentActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mMomentBack = Utils.findRequiredViewAsType(source, R.id.image_moment_back, "field 'mMomentBack'", ImageView.class);
        target.mMomentMessage = Utils.findRequiredViewAsType(source, R.id.image_team_moment_message, "field 'mMomentMessage'", ImageView.class);
        target.mMomentCircleRemind = Utils.findRequiredViewAsType(source, R.id.image_moment_circle_remind, "field 'mMomentCircleRemind'", ImageView.class);
        target.mMomentEdit = Utils.findRequiredViewAsType(source, R.id.image_team_moment_edit, "field 'mMomentEdit'", ImageView.class);
        target.mMomentTitle = Utils.findRequiredViewAsType(source, R.id.text_team_moment_title, "field 'mMomentTitle'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice. target is set to null last, after all the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mMomentBack = null;
        target.mMomentMessage = null;
        target.mMomentCircleRemind = null;
        target.mMomentEdit = null;
        target.mMomentTitle = null;
        this.target = null;
    }
}
