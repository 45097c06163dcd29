/*
 * Attaches eight view fields of a DanCertificationActivity to views found by id inside a source
 * view, and detaches them again. The constructor looks up each view with
 * Utils.findRequiredViewAsType, which also checks the view's type. unbind sets the same fields to
 * null and then forgets the target, so it works once per instance.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.dancertification.certification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sj4399.gamehelper.wzry.R;

public class DanCertificationActivity_ViewBinding<T extends DanCertificationActivity> implements Unbinder {
  /**
   * Kept so unbind can clear the same activity's fields; it is null once unbind has run.
   */
  protected T target;

  @UiThread
  public DanCertificationActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field, so a missing or wrongly typed view fails with that
    // field in the message.
    target.selectedAreaTextView = Utils.findRequiredViewAsType(source, R.id.dan_certification_selected_area_text, "field 'selectedAreaTextView'", TextView.class);
    target.accountEdit = Utils.findRequiredViewAsType(source, R.id.dan_certification_game_account_edit, "field 'accountEdit'", EditText.class);
    target.nickEidt = Utils.findRequiredViewAsType(source, R.id.dan_certification_game_nick, "field 'nickEidt'", EditText.class);
    target.danSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.dan_certification_sdv, "field 'danSimpleDraweeView'", SimpleDraweeView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.dan_certification_submit_button, "field 'submitButton'", Button.class);
    target.danExampleSdv = Utils.findRequiredViewAsType(source, R.id.dan_certification_example_sdv, "field 'danExampleSdv'", SimpleDraweeView.class);
    target.personalExampleSdv = Utils.findRequiredViewAsType(source, R.id.dan_certification_personal_example_sdv, "field 'personalExampleSdv'", SimpleDraweeView.class);
    target.personalSimpleDraweeView = Utils.findRequiredViewAsType(source, R.id.dan_certification_personal_sdv, "field 'personalSimpleDraweeView'", SimpleDraweeView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target already null and throws here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.selectedAreaTextView = null;
    target.accountEdit = null;
    target.nickEidt = null;
    target.danSimpleDraweeView = null;
    target.submitButton = null;
    target.danExampleSdv = null;
    target.personalExampleSdv = null;
    target.personalSimpleDraweeView = null;

    // This reference is cleared last so the check above can detect a repeated call.
    this.target = null;
  }
}
