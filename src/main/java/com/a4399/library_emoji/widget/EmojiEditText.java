package com.a4399.library_emoji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

import com.a4399.library_emoji.provider.EmojiManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An EditText that shows the emoji typed or picked into it as images (EmojiSpan) at its text
 * size. Topics in it are written "#name#".
 */
public class EmojiEditText extends EditText {
    protected Pattern mTopicPattern = Pattern.compile("#[^#]+#");

    public EmojiEditText(Context context) {
        super(context);
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (lengthAfter > 0) {
            EmojiManager.getInstance().replaceWithImages(getContext(), getText(), getTextSize());
        }
    }

    /**
     * The {start, end} of the topic in the text that covers selStart to selEnd, or null.
     */
    protected int[] getRangeOfClosestMentionString(int selStart, int selEnd) {
        Matcher matcher = mTopicPattern.matcher(getText());
        while (matcher.find()) {
            if (matcher.start() <= selStart && matcher.end() >= selEnd) {
                return new int[]{matcher.start(), matcher.end()};
            }
        }
        return null;
    }
}
