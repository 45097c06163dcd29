/*
 * Centers a text view's text together with its compound drawables by recomputing padding on every
 * layout. The width of the text, the left and right drawables and their padding is subtracted from
 * the view's width and split evenly between the two sides. The height of the text, the top and
 * bottom drawables and their padding is handled the same way vertically. With no drawables it lays
 * out as a plain text view.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.util.AttributeSet;

public class DrawableCenterTextView extends AppCompatTextView {
    public DrawableCenterTextView(Context context) {
        super(context);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Drawable[] drawables = getCompoundDrawables();
        Drawable drawableLeft = drawables[0];
        Drawable drawableTop = drawables[1];
        Drawable drawableRight = drawables[2];
        Drawable drawableBottom = drawables[3];

        if (drawableLeft == null && drawableTop == null && drawableRight == null
                && drawableBottom == null) {
            // Padding set by an earlier pass that had drawables is left unchanged here.
            super.onLayout(changed, left, top, right, bottom);
        } else {
            String textViewText = getText().toString();
            // Measures the whole string as one run, so the width is that of a single line of text.
            float textWidth = getPaint().measureText(textViewText, 0, textViewText.length());
            // The laid-out text's own height: a line that falls back to another font (Chinese
            // text) is taller than getLineHeight().
            Layout layout = getLayout();
            double textHeight = layout != null ? layout.getHeight() : getLineHeight() * getLineCount();

            int totalDrawableWidth = 0;
            int drawablePadding = 0;
            if (drawableLeft != null) {
                totalDrawableWidth += drawableLeft.getIntrinsicWidth();
                // Compound drawable padding is counted once for each drawable present on that
                // axis.
                drawablePadding += getCompoundDrawablePadding();
            }
            if (drawableRight != null) {
                totalDrawableWidth += drawableRight.getIntrinsicWidth();
                drawablePadding += getCompoundDrawablePadding();
            }

            float contentWidth = totalDrawableWidth + textWidth + drawablePadding;
            // Example: a 200 px wide view with a 24 px left icon, 8 px padding and 100 px of text
            // has content 132 px, so (200 - 132) / 2 = 34 px goes on each side. A negative
            // leftover gives negative padding.
            int horizontalPadding = (int) (getWidth() - contentWidth) / 2;

            int totalDrawableHeight = 0;
            int drawableTopAndBottomPadding = 0;
            if (drawableTop != null) {
                totalDrawableHeight += drawableTop.getIntrinsicHeight();
                drawableTopAndBottomPadding += getCompoundDrawablePadding();
            }
            if (drawableBottom != null) {
                totalDrawableHeight += drawableBottom.getIntrinsicHeight();
                drawableTopAndBottomPadding += getCompoundDrawablePadding();
            }

            float contentHeight = (float) (textHeight + totalDrawableHeight + drawableTopAndBottomPadding);
            // Same calculation vertically: the text's height, plus the top and bottom drawables
            // and their padding. The space left over is split evenly above and below.
            int verticalPadding = (int) (getHeight() - contentHeight) / 2;
            // Left and right get the same value, and so do top and bottom, which puts the content
            // in the middle of the view.
            setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        }
    }
}
