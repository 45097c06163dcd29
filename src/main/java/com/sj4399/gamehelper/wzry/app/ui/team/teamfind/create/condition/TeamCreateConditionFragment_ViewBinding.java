/*
 * Looks up the bottom button and container layout of TeamCreateConditionFragment by id, failing if
 * either is missing or of the wrong type, and sets both fields to null on unbind.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind.create.condition;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class TeamCreateConditionFragment_ViewBinding<T extends TeamCreateConditionFragment>
    implements Unbinder {
  protected T target;

  @UiThread
  public TeamCreateConditionFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mBottomBtn = Utils.findRequiredViewAsType(source, R.id.bottom_button, "field 'mBottomBtn'", TextView.class);
    target.mContainerLayout = Utils.findRequiredViewAsType(source, R.id.llayout_container, "field 'mContainerLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind target is null, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBottomBtn = null;
    target.mContainerLayout = null;

    this.target = null;
  }
}
