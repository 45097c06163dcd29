/*
 * Binds the fragment's mGuideView to the view with id team_member_list_guide under the given root
 * and fails at once if that view is absent. unbind clears the field and the target, and a second
 * unbind throws IllegalStateException.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamMemberListFragment_ViewBinding<T extends TeamMemberListFragment> implements Unbinder {
  protected T target;

  @UiThread
  public TeamMemberListFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mGuideView = Utils.findRequiredView(source, R.id.team_member_list_guide, "field 'mGuideView'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mGuideView = null;

    this.target = null;
  }
}
