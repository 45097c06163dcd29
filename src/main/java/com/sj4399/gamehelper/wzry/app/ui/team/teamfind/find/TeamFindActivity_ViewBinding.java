/*
 * Connects TeamFindActivity's two view fields to views found by id in a source view, and clears
 * them again on unbind. The constructor fills both fields and fails if either id is absent or has
 * the wrong type.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamFindActivity_ViewBinding<T extends TeamFindActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamFindActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTeamSearchLLayout =
        Utils.findRequiredViewAsType(source, R.id.llayout_team_search, "field 'mTeamSearchLLayout'",
            LinearLayout.class);
    target.mTeamCreate =
        Utils.findRequiredViewAsType(source, R.id.text_team_create_btn, "field 'mTeamCreate'",
            TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the end of the first unbind sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamSearchLLayout = null;
    target.mTeamCreate = null;

    this.target = null;
  }
}
