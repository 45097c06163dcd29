/*
 * Finds the eleven views HomeAccessibilityFragment uses in the inflated layout and stores them in
 * its fields: the delay and status texts, the game button, the three blocking rows and their
 * switches, and the tips text. unbind nulls them again.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.accessibility;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.sj4399.gamehelper.wzry.R;

public class HomeAccessibilityFragment_ViewBinding<T extends HomeAccessibilityFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeAccessibilityFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view is not the
    // expected class, and names the field in the message.
    target.mCurrentNetWorkState = Utils.findRequiredViewAsType(source, R.id.text_current_network_state, "field 'mCurrentNetWorkState'", TextView.class);
    target.mDelayTime = Utils.findRequiredViewAsType(source, R.id.text_delay_time, "field 'mDelayTime'", TextView.class);
    target.mDelayTimeUnit = Utils.findRequiredViewAsType(source, R.id.text_delay_time_unit, "field 'mDelayTimeUnit'", TextView.class);
    target.mGameStartBtn = Utils.findRequiredViewAsType(source, R.id.text_game_start_btn, "field 'mGameStartBtn'", TextView.class);
    target.mShieldingCall = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_call, "field 'mShieldingCall'", LinearLayout.class);
    target.mShieldingMessage = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_message, "field 'mShieldingMessage'", LinearLayout.class);
    target.mShieldingNotice = Utils.findRequiredViewAsType(source, R.id.llayout_shielding_notice, "field 'mShieldingNotice'", LinearLayout.class);
    target.mShieldingCallSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_call, "field 'mShieldingCallSwitch'", SwitchButton.class);
    target.mShieldingMessageSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_message, "field 'mShieldingMessageSwitch'", SwitchButton.class);
    target.mShieldingNoticeSwitch = Utils.findRequiredViewAsType(source, R.id.switch_shielding_notice, "field 'mShieldingNoticeSwitch'", SwitchButton.class);
    target.mTipsTextView = Utils.findRequiredViewAsType(source, R.id.text_tips_accessibility, "field 'mTipsTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, as the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every bound field is nulled so the fragment keeps no view references after unbinding.
    target.mCurrentNetWorkState = null;
    target.mDelayTime = null;
    target.mDelayTimeUnit = null;
    target.mGameStartBtn = null;
    target.mShieldingCall = null;
    target.mShieldingMessage = null;
    target.mShieldingNotice = null;
    target.mShieldingCallSwitch = null;
    target.mShieldingMessageSwitch = null;
    target.mShieldingNoticeSwitch = null;
    target.mTipsTextView = null;

    this.target = null;
  }
}
