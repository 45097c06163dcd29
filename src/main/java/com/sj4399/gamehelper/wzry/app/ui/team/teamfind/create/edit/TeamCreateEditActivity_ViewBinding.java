/*
 * Looks up each of the activity's eleven bound views by id in the source view and assigns it to
 * the matching field. Construction fails if any view is missing or has the wrong type, and unbind
 * sets the fields back to null.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.MCFlowLayout;

public class TeamCreateEditActivity_ViewBinding<T extends TeamCreateEditActivity> implements Unbinder {
  /**
   * Holds the activity only until unbind, which sets this to null.
   */
  protected T target;

  /**
   * Must run on the UI thread, after the layout containing every listed id has been inflated.
   */
  @UiThread
  public TeamCreateEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Through ButterKnife's findRequiredViewAsType, a missing id or a wrong view type throws, and
    // the quoted field name is used in that error message.
    target.mTeamInfoAvatarRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_teaminfo_avatar, "field 'mTeamInfoAvatarRlayout'", RelativeLayout.class);
    target.mTeamInfoAvatarSdv = Utils.findRequiredViewAsType(source, R.id.sdv_teaminfo_avatar, "field 'mTeamInfoAvatarSdv'", SimpleDraweeView.class);
    target.mTeamInfoNickRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_teaminfo_nick, "field 'mTeamInfoNickRlayout'", RelativeLayout.class);
    target.mTeamInfoNickText = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_nick, "field 'mTeamInfoNickText'", TextView.class);
    target.mTeamInfoSloganRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_teaminfo_slogan, "field 'mTeamInfoSloganRlayout'", RelativeLayout.class);
    target.mTeamInfoSloganText = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_slogan, "field 'mTeamInfoSloganText'", TextView.class);
    target.mTeamInfoLabelRlayout = Utils.findRequiredViewAsType(source, R.id.rlayout_teaminfo_label, "field 'mTeamInfoLabelRlayout'", RelativeLayout.class);
    target.mTeamInfoLabelText = Utils.findRequiredViewAsType(source, R.id.text_teaminfo_label, "field 'mTeamInfoLabelText'", TextView.class);
    target.mTeamInfoLabelMCFLayout = Utils.findRequiredViewAsType(source, R.id.MCFLayout_teaminfo_label, "field 'mTeamInfoLabelMCFLayout'", MCFlowLayout.class);
    target.mCreateMoneyPayText = Utils.findRequiredViewAsType(source, R.id.text_create_hint_money, "field 'mCreateMoneyPayText'", TextView.class);
    target.mCreateImmediateBtn = Utils.findRequiredViewAsType(source, R.id.text_immediate_create, "field 'mCreateImmediateBtn'", TextView.class);
  }

  /**
   * Subclasses overriding unbind must call this version.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the activity stops holding its views after unbinding.
    target.mTeamInfoAvatarRlayout = null;
    target.mTeamInfoAvatarSdv = null;
    target.mTeamInfoNickRlayout = null;
    target.mTeamInfoNickText = null;
    target.mTeamInfoSloganRlayout = null;
    target.mTeamInfoSloganText = null;
    target.mTeamInfoLabelRlayout = null;
    target.mTeamInfoLabelText = null;
    target.mTeamInfoLabelMCFLayout = null;
    target.mCreateMoneyPayText = null;
    target.mCreateImmediateBtn = null;

    // Clearing target here is what makes any later unbind call fail.
    this.target = null;
  }
}
