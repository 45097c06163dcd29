/*
 * Binds the tag list screen's save button and the container used as the loading target into the
 * activity's fields, and nulls them on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.tag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamTagListActivity_ViewBinding<T extends TeamTagListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TeamTagListActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw when the id is missing or the view has another type.
    target.mTeamTagSaveBtn = Utils.findRequiredViewAsType(source, R.id.text_team_tag_save, "field 'mTeamTagSaveBtn'", TextView.class);
    target.mContainerLLayout = Utils.findRequiredViewAsType(source, R.id.llayout_container, "field 'mContainerLLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTeamTagSaveBtn = null;
    target.mContainerLLayout = null;

    this.target = null;
  }
}
