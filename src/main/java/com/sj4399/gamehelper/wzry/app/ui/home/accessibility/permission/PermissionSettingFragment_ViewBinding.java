/*
 * Binds PermissionSettingFragment's views with ButterKnife. The constructor looks up the four row
 * and button views by id and assigns them to the fragment's fields. unbind clears those fields
 * again.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility.permission;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class PermissionSettingFragment_ViewBinding<T extends PermissionSettingFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PermissionSettingFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not of the expected type.
    target.mAccessibilityPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_accessibility_permission, "field 'mAccessibilityPermission'", RelativeLayout.class);
    target.mNotificationPermission = Utils.findRequiredViewAsType(source, R.id.rlayout_notification_permission, "field 'mNotificationPermission'", RelativeLayout.class);
    target.mSettingAssistBtn = Utils.findRequiredViewAsType(source, R.id.text_setting_assist_permission, "field 'mSettingAssistBtn'", TextView.class);
    target.mSettingNotificationBtn = Utils.findRequiredViewAsType(source, R.id.text_setting_notification_permission, "field 'mSettingNotificationBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mAccessibilityPermission = null;
    target.mNotificationPermission = null;
    target.mSettingAssistBtn = null;
    target.mSettingNotificationBtn = null;

    // Clearing target releases the fragment and marks this binding as already cleared.
    this.target = null;
  }
}
