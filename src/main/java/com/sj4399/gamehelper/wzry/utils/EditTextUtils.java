/*
 * Helpers for text entry and topic display. A watcher keeps a view enabled only while an EditText
 * has text. setTopicText renders a string with each listed topic name as a clickable span. An
 * input filter turns a typed # into a jump to the topic list screen. The span colour and the
 * navigation both depend on the Context passed in.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.a4399.library_emoji.utils.Util;
import com.a4399.library_emoji.widget.EmojiTextView;
import com.sj4399.android.sword.widget.SpanClickMovementMethod;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.widget.spannable.SpanTopicCallBack;
import com.sj4399.gamehelper.wzry.app.widget.spannable.TopicClickableSpan;
import com.sj4399.gamehelper.wzry.data.model.topic.TopicEntity;
import com.sj4399.gamehelper.wzry.router.AppRouter;

import java.util.List;

public class EditTextUtils {

    public static void bindButtonEnabledToText(final EditText editText, final TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Runs after each edit, but nothing sets the state before the first change, so the
            // caller sets it for the starting text.
            @Override
            public void afterTextChanged(Editable editable) {
                if (TextUtils.isEmpty(editable.toString())) {
                    textView.setEnabled(false);
                } else {
                    textView.setEnabled(true);
                }
            }
        });
    }

    public static void setTopicText(Context context, EmojiTextView textView, String text, List<TopicEntity> topics, SpanTopicCallBack callBack) {
        if (topics != null && topics.size() > 0) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            int topicsCount = topics.size();
            int userNameColor = context.getResources().getColor(R.color.color_dynamic_comment_user_name_text);

            for (int i = 0; i < topicsCount; i++) {
                // A null name becomes empty; indexOf of an empty string is 0, so that topic gets a
                // zero-length span at the start.
                String topicName = topics.get(i).name;
                if (topicName == null) {
                    topicName = "";
                }
                // Only the first occurrence of each name is linked; a name that appears twice gets
                // one span.
                int start = text.indexOf(topicName);
                if (start == -1) {
                    continue;
                }
                int end = start + topicName.length();

                spannableStringBuilder.setSpan(new TopicClickableSpan(context, topics.get(i), userNameColor, callBack), start, end,
                        Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            if (textView != null) {
                // The span-aware movement method handles taps on the spans. Turning off focus,
                // clicks and long clicks on the view leaves touch handling to it.
                textView.setMovementMethod(SpanClickMovementMethod.getInstance());
                textView.setFocusable(false);
                textView.setClickable(false);
                textView.setLongClickable(false);
                textView.setText(spannableStringBuilder);
            }
        } else {
            textView.setText(text);
        }
    }

    public static InputFilter createTopicFilter(final Context context) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // This matches only when the inserted source is exactly "#". Pasted text
                // that merely contains "#" passes through.
                if (TextUtils.equals("#", source)) {
                    // The context must be an Activity, since it is cast for navigation; the result
                    // comes back under request code 10011.
                    Util.hideInputKeyboard(context);
                    AppRouter.openTopicList((Activity) context, "DynamicEditActivity", 10011);
                    // Returning an empty string drops the # so it is never inserted.
                    source = "";
                }
                return source;
            }
        };
    }
}
