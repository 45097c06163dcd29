/*
 * Binds the nick editor's input field and save button by id, throwing if either is missing or has
 * the wrong type. unbind nulls both fields and refuses a second call.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.android.sword.widget.ClearEditText;
import com.sj4399.gamehelper.wzry.R;

public class TeamNickEditActivity_ViewBinding<T extends TeamNickEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamNickEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTeamInfoEdit = Utils.findRequiredViewAsType(source, R.id.edit_teaminfo_text, "field 'mTeamInfoEdit'", ClearEditText.class);
    target.mSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_team_edit_save, "field 'mSaveBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The check fails once target has been cleared by a previous unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamInfoEdit = null;
    target.mSaveBtn = null;

    this.target = null;
  }
}
