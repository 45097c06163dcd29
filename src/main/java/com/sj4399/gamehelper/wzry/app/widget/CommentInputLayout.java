/*
 * Provides a comment box with a publish button. Typed text is capped at 300 characters, and the
 * button is enabled or disabled as the text becomes non-empty or empty. A click on the button
 * hands the text to a registered listener, but only after a network check and a blank check.
 * Callers reset the box after posting, can change its hint, and can focus it with the soft
 * keyboard.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sj4399.android.sword.tools.NetworkUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.text.TextLengthLimitWatcher;
import com.sj4399.gamehelper.wzry.utils.RxViewUtil;

import rx.functions.Action1;

public class CommentInputLayout extends RelativeLayout {

    private static final String TAG = "CommnetInputLayout";

    private EditText mContentEditText;
    private TextView mPublishTextView;
    /**
     * Kept from construction and used by the click handler's network check.
     */
    private Context context;

    public void setOnCommentInputListener(OnCommentInputListener listener) {
        this.listener = listener;
    }

    private OnCommentInputListener listener;

    public CommentInputLayout(@NonNull Context context) {
        this(context, null);
    }

    public CommentInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // Inflates the layout into this view itself, so the two lookups below must run after it.
        inflate(context, R.layout.wzry_include_comment_layout, this);
        mContentEditText = ButterKnife.findById(this, R.id.edit_comment_edit_content);
        mPublishTextView = ButterKnife.findById(this, R.id.text_comment_edit_submit);
        //输入框最大字数限制
        mContentEditText.addTextChangedListener(new TextLengthLimitWatcher(300, mContentEditText));
        //内容为空时禁用发布按钮
        mContentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Logger.log(TAG, "beforeTextChanged--" + count);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Logger.log(TAG, "onTextChanged--" + s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks the untrimmed text, so the click handler repeats the check on the trimmed
                // text before publishing.
                if (StringUtils.isEmpty(s.toString())) {
                    mPublishTextView.setEnabled(false);
                } else {
                    mPublishTextView.setEnabled(true);
                }
                Logger.log(TAG, "afterTextChanged--" + s);
            }
        });

        RxViewUtil.throttleClicks(mPublishTextView, new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The network is checked first; when it is unavailable the handler shows a toast
                // and returns without looking at the text.
                if (NetworkUtils.isNetworkUnavailable(context)) {
                    ToastUtils.show(getContext(), R.string.msg_error_network);
                    return;
                }
                // The listener gets the comment as typed, untrimmed; text that is only whitespace,
                // such as three spaces, is stopped here with a toast.
                String comment = mContentEditText.getText().toString();
                if (StringUtils.isEmpty(comment.trim())) {
                    ToastUtils.show(getContext(), R.string.msg_comment_empty);
                } else {
                    // Moves focus off the edit text onto the publish button before the listener
                    // runs.
                    mPublishTextView.requestFocus();
                    if (listener != null) {
                        listener.onCommentInputResult(comment);
                    }
                }
            }
        });
    }

    public void resetInput() {
        // Clearing the text also fires the watcher above, which disables the publish button. The
        // hint goes back to the default, dropping any text set through setInputHintText.
        mContentEditText.setText("");
        mContentEditText.setHint(R.string.comment_hint_say_something);
    }

    public void setInputHintText(String hintText) {
        mContentEditText.setHint(hintText);
    }

    public void requestEditTextFocus() {
        mContentEditText.setFocusable(true);
        mContentEditText.setFocusableInTouchMode(true);
        mContentEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // toggleSoftInput flips the keyboard's state, so calling this while the keyboard is
        // already showing can hide it.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Returns the publish button view held by this layout, so changes a caller makes to it affect
     * this layout's button.
     */
    public View getPublishButton() {
        return mPublishTextView;
    }

    public interface OnCommentInputListener {
        void onCommentInputResult(String result);
    }
}
