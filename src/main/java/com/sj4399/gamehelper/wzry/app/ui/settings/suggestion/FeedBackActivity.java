/*
 * Collects a feedback text and a contact from two input fields and sends them through the
 * presenter. A click on the commit button validates the input locally and shows a toast for each
 * rejection, so only valid input reaches submitFeedback2. The presenter reports back through
 * feedBackSuccess, which clears both fields, or feedBackFail, which leaves them as typed so the
 * user can retry.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings.suggestion;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.uicomm.SimpleMvpActivity;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;
import com.sj4399.gamehelper.wzry.utils.ValidateUtil;

import rx.functions.Action1;

@Router("feedback")
public class FeedBackActivity extends SimpleMvpActivity<FeedBackContract.FeedBackPresenter> implements FeedBackContract.IView {
    @BindView(R.id.edit_feedback_suggestion)
    EditText editFeedbackSuggestion;
    @BindView(R.id.edit_feedback_contact)
    EditText editFeedbackContact;
    @BindView(R.id.button_feedback_commit)
    Button btnCommitSuggestion;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wzry_activity_suggestion;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.feedback));
        if (mTitleBar != null) {
            mTitleBar.setDisplayHomeAsUpEnabled(true);
        }

        initClickListener();
    }

    private void initClickListener() {

        RxViewUtil.throttleClicks(btnCommitSuggestion, new Action1() {
            @Override
            public void call(Object o) {
                String suggestion = editFeedbackSuggestion.getText().toString().trim();
                String contact = editFeedbackContact.getText().toString().trim();
                // Both values are trimmed first, and the feedback must be 5 to 300 characters
                // inclusive: "abcd" (4 characters) gets the suggestion hint, while a 300-character
                // text passes on to the contact check.
                if (suggestion != null && suggestion.length() >= 5 && suggestion.length() <= 300) {
                    // The contact is checked only after the text passes. An empty contact gets the
                    // fill-in prompt; otherwise it must match one of the three ValidateUtil
                    // formats, or the contact hint is shown.
                    if (TextUtils.isEmpty(contact)) {
                        ToastUtils.show(FeedBackActivity.this, R.string.fill_in_contact);
                    } else if (ValidateUtil.isEmail(contact) || ValidateUtil.isPhoneNumber(contact) || ValidateUtil.isQqNumber(contact)) {
                        // The contact goes first, then the feedback, matching the presenter's
                        // parameter order.
                        presenter.submitFeedback2(contact, suggestion);
                    } else {
                        ToastUtils.show(FeedBackActivity.this, R.string.contact_content_hint);
                    }
                } else {
                    ToastUtils.show(FeedBackActivity.this, R.string.suggestion_edittext_hint);
                }
            }
        });

    }

    @Override
    protected FeedBackContract.FeedBackPresenter createPresenter() {
        return new FeedBackPresenterImpl();
    }

    @Override
    public Activity getCurrentActivity() {
        return this;
    }

    @Override
    public void feedBackSuccess() {
        // Both fields are cleared only on success, so a failed submit keeps the typed text for
        // another attempt.
        editFeedbackContact.setText("");
        editFeedbackSuggestion.setText("");

        ToastUtils.show(WzryApplication.getContext(), getResources().getString(R.string.feedback_success));
    }

    @Override
    public void feedBackFail() {
        ToastUtils.show(WzryApplication.getContext(), getResources().getString(R.string.feedback_failure));
    }
}
