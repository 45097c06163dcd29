package com.a4399.library_emoji.widget;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

import com.a4399.library_emoji.provider.EmojiManager;

/**
 * A TextView that shows the emoji of its text as images (EmojiSpan), at the text size unless
 * setEmojiSize (called before setText) says otherwise. It keeps where it was last touched, for the spans in its text.
 */
public class EmojiTextView extends TextView {
    private static final int FOLDED_LINES = 4;
    private static final String ELLIPSIS = "...";
    private int emojiSize;
    private float touchX;
    private float touchY;

    public interface onTextLineChangeOver {
        /**
         * value is the text to show: the whole text, or its first lines cut with "..."
         */
        void over(EmojiTextView target, String value);
    }

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!TextUtils.isEmpty(text)) {
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            EmojiManager.getInstance().replaceWithImages(getContext(), builder, emojiSize > 0 ? emojiSize : getTextSize());
            text = builder;
        }
        super.setText(text, type);
    }

    public void setEmojiSize(int pixels) {
        emojiSize = pixels;
    }

    /**
     * Once the view has its width, hands listener the content cut to four lines (or whole, if it
     * fits).
     */
    public void setFourLine(final String content, final EmojiTextView target, final onTextLineChangeOver listener) {
        post(new Runnable() {
            @Override
            public void run() {
                String value = content;
                int width = getWidth() - getPaddingLeft() - getPaddingRight();
                if (width > 0) {
                    StaticLayout layout = new StaticLayout(content, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                            getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
                    if (layout.getLineCount() > FOLDED_LINES) {
                        int end = Math.max(layout.getLineEnd(FOLDED_LINES - 1) - ELLIPSIS.length(), 0);
                        if (end > 0 && Character.isHighSurrogate(content.charAt(end - 1))) {
                            end--;
                        }
                        value = content.substring(0, end) + ELLIPSIS;
                    }
                }
                listener.over(target, value);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return super.onTouchEvent(event);
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }
}
