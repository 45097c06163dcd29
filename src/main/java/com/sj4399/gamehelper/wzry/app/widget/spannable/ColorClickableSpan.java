/*
 * Abstract clickable span that draws its text in one fixed color without underline, leaving
 * onClick to subclasses.
 */
package com.sj4399.gamehelper.wzry.app.widget.spannable;

import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 包含文字颜色的点击Span
 */

public abstract class ColorClickableSpan extends ClickableSpan {

    private int color;

    public ColorClickableSpan(int  color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
