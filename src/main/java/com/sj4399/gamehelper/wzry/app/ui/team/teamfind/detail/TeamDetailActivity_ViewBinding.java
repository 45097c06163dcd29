/*
 * Connects TeamDetailActivity's view fields to the inflated layout and later disconnects them. The
 * constructor looks up each id under the source view and assigns the typed view to the matching
 * field of the target. unbind nulls every one of those fields and drops the target, so the
 * constructor must run before unbind, and unbind may run only once.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.android.sword.widget.MyMenuItemView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;
import com.sj4399.gamehelper.wzry.app.widget.TeamRoleView;

public class TeamDetailActivity_ViewBinding<T extends TeamDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required and carries the field name as its description, so a layout that
    // lacks one of these ids fails here at binding time. So does a view of the wrong type, instead
    // of failing later in a setter.
    target.mDetailBack = Utils.findRequiredViewAsType(source, R.id.image_detail_back, "field 'mDetailBack'", ImageView.class);
    target.mTeamNickText = Utils.findRequiredViewAsType(source, R.id.text_team_nick, "field 'mTeamNickText'", TextView.class);
    target.mTeamIconSdv = Utils.findRequiredViewAsType(source, R.id.sdv_team_icon, "field 'mTeamIconSdv'", SimpleDraweeView.class);
    target.mHonorPointsText = Utils.findRequiredViewAsType(source, R.id.text_honor_points, "field 'mHonorPointsText'", TextView.class);
    target.mTeamLabels = Utils.findRequiredViewAsType(source, R.id.MCFLayout_team_label, "field 'mTeamLabels'", MCFlowLayout.class);
    target.mTeamSloganText = Utils.findRequiredViewAsType(source, R.id.text_team_slogan, "field 'mTeamSloganText'", TextView.class);
    target.mTeamManagerOne = Utils.findRequiredViewAsType(source, R.id.team_manager_assistant_leader0, "field 'mTeamManagerOne'", TeamRoleView.class);
    target.mTeamManagerTwo = Utils.findRequiredViewAsType(source, R.id.team_manager_assistant_leader1, "field 'mTeamManagerTwo'", TeamRoleView.class);
    target.mTeamManager = Utils.findRequiredViewAsType(source, R.id.team_manager_leader, "field 'mTeamManager'", TeamRoleView.class);
    target.mTeamMemberItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_team_member_count, "field 'mTeamMemberItemView'", MyMenuItemView.class);
    target.mTeamCodeItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_team_code, "field 'mTeamCodeItemView'", MyMenuItemView.class);
    target.mTeamCreateDateItemView = Utils.findRequiredViewAsType(source, R.id.mmiv_team_create_date, "field 'mTeamCreateDateItemView'", MyMenuItemView.class);
    target.mRequestJoinBtn = Utils.findRequiredViewAsType(source, R.id.text_request_join_btn, "field 'mRequestJoinBtn'", TextView.class);
    target.mTeamDetailFlayout = Utils.findRequiredViewAsType(source, R.id.flayout_team_detail_container, "field 'mTeamDetailFlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and throws IllegalStateException instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After these assignments, any activity code that still touches one of these fields sees null.
    target.mDetailBack = null;
    target.mTeamNickText = null;
    target.mTeamIconSdv = null;
    target.mHonorPointsText = null;
    target.mTeamLabels = null;
    target.mTeamSloganText = null;
    target.mTeamManagerOne = null;
    target.mTeamManagerTwo = null;
    target.mTeamManager = null;
    target.mTeamMemberItemView = null;
    target.mTeamCodeItemView = null;
    target.mTeamCreateDateItemView = null;
    target.mRequestJoinBtn = null;
    target.mTeamDetailFlayout = null;

    // Dropping the target reference is what makes the check above reject any later unbind.
    this.target = null;
  }
}
