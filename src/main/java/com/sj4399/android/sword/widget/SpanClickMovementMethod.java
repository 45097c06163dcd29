/*
 * Movement method that lets a TextView react to ClickableSpans: a press over a span selects its
 * text, and a release over a span runs its onClick. Each touch point is mapped to a character
 * offset in the text layout, and spans are looked up at that offset. getInstance returns one
 * shared, lazily created instance.
 */
package com.sj4399.android.sword.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 查找文本中的点击事件ClickableSpan
 */
public class SpanClickMovementMethod extends BaseMovementMethod {
    private static SpanClickMovementMethod instance;

    public static SpanClickMovementMethod getInstance() {
        if (instance == null) {
            instance = new SpanClickMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Padding is removed and scroll added so that x and y are in the Layout's coordinates;
            // a tap 40 px from the left edge with 16 px padding and no scroll lands at x = 24.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // Finds the spans covering that offset; when several overlap, only the first one
            // returned is used.
            ClickableSpan[] spans = buffer.getSpans(off, off, ClickableSpan.class);

            if (spans.length > 0) {
                if (action == MotionEvent.ACTION_UP) {
                    spans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(spans[0]), buffer.getSpanEnd
                            (spans[0]));
                }
                // Both down and up events over a span are consumed.
                return true;
            } else {
                // A touch outside any span clears the highlight and returns false.
                Selection.removeSelection(buffer);
            }
        }

        return false;
    }

    @Override
    public void initialize(TextView widget, Spannable text) {
        // Starts with no selection, so no span appears highlighted.
        Selection.removeSelection(text);
    }
}
