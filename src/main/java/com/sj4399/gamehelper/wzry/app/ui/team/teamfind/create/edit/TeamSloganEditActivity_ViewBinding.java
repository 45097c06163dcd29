/*
 * Binds the slogan edit screen's text input, limit counter and save button from a view hierarchy
 * into the activity's fields with ButterKnife, and clears them again on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamSloganEditActivity_ViewBinding<T extends TeamSloganEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamSloganEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested type, so the
    // layout must contain all three views.
    target.mTeamInfoEdit = Utils.findRequiredViewAsType(source, R.id.edit_teaminfo_text, "field 'mTeamInfoEdit'", EditText.class);
    target.mLimitNumberText = Utils.findRequiredViewAsType(source, R.id.text_input_limit_number, "field 'mLimitNumberText'", TextView.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_team_edit_save, "field 'mSaveBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamInfoEdit = null;
    target.mLimitNumberText = null;
    target.mSaveBtn = null;

    this.target = null;
  }
}
