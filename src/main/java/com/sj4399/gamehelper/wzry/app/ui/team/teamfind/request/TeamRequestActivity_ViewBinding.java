/*
 * Binds the three views of TeamRequestActivity from its layout into the activity's fields and
 * clears them again on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamRequestActivity_ViewBinding<T extends TeamRequestActivity> implements Unbinder {

    protected T target;

    @UiThread
    public TeamRequestActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required, so a layout without that id or with a view of another type
        // fails at bind time and the field is never left null.
        target.mTeamJoinReasonEdit = Utils.findRequiredViewAsType(source, R.id.edit_team_join_reason, "field 'mTeamJoinReasonEdit'", EditText.class);
        target.mLimitNumberText = Utils.findRequiredViewAsType(source, R.id.text_input_limit_number, "field 'mLimitNumberText'", TextView.class);
        target.mSendBtn = Utils.findRequiredViewAsType(source, R.id.text_team_request_send, "field 'mSendBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target is set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTeamJoinReasonEdit = null;
        target.mLimitNumberText = null;
        target.mSendBtn = null;

        this.target = null;
    }
}
