/*
 * Looks up the four views of TeamCreateSuccessActivity by id in the source view and stores them in
 * its fields, then clears those fields on unbind. findRequiredViewAsType fails when a view with
 * that id is missing or has another type, so each layout id here must exist as a TextView.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamCreateSuccessActivity_ViewBinding<T extends TeamCreateSuccessActivity>
    implements Unbinder {
  protected T target;

  @UiThread
  public TeamCreateSuccessActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTeamCodeText = Utils.findRequiredViewAsType(source, R.id.text_team_code, "field 'mTeamCodeText'", TextView.class);
    target.mTeamCopyBtn = Utils.findRequiredViewAsType(source, R.id.text_copy_btn, "field 'mTeamCopyBtn'", TextView.class);
    target.mIntoTeamBtn = Utils.findRequiredViewAsType(source, R.id.text_into_team_btn, "field 'mIntoTeamBtn'", TextView.class);
    target.mIntoDynamicEditBtn = Utils.findRequiredViewAsType(source, R.id.text_into_dynamic_edit, "field 'mIntoDynamicEditBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamCodeText = null;
    target.mTeamCopyBtn = null;
    target.mIntoTeamBtn = null;
    target.mIntoDynamicEditBtn = null;

    this.target = null;
  }
}
