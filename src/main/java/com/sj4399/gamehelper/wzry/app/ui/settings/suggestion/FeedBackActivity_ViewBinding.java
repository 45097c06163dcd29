/*
 * Connects the three FeedBackActivity view fields to views in a source layout and later releases
 * them. The constructor looks up each view by id, and findRequiredViewAsType throws an exception
 * naming the field if the id is missing or the view has another type.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings.suggestion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sj4399.gamehelper.wzry.R;

public class FeedBackActivity_ViewBinding<T extends FeedBackActivity> implements Unbinder {
  protected T target;

  @UiThread
  public FeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.editFeedbackSuggestion = Utils.findRequiredViewAsType(source, R.id.edit_feedback_suggestion, "field 'editFeedbackSuggestion'", EditText.class);
    target.editFeedbackContact = Utils.findRequiredViewAsType(source, R.id.edit_feedback_contact, "field 'editFeedbackContact'", EditText.class);
    target.btnCommitSuggestion = Utils.findRequiredViewAsType(source, R.id.button_feedback_commit, "field 'btnCommitSuggestion'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.editFeedbackSuggestion = null;
    target.editFeedbackContact = null;
    target.btnCommitSuggestion = null;

    this.target = null;
  }
}
