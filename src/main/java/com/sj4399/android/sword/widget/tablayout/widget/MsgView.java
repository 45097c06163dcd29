/*
 * Centres white 11sp text over a red GradientDrawable with a white stroke, one density unit wide
 * by default. setStrokeWidth reapplies the drawable. Each size change sets the corner radius to
 * half the height, so the ends stay round at any size.
 */
package com.sj4399.android.sword.widget.tablayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unread badge: white text on a red rounded background with an optional white stroke.
 */
public class MsgView extends TextView {

    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;

    public MsgView(Context context) {
        this(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(11);
        // Truncating the density gives roughly 1dp in pixels; at density 1.5 it gives 1.
        strokeWidth = (int) getResources().getDisplayMetrics().density;
        shape.setColor(Color.parseColor("#FFF2454C"));
        applyBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        applyBackground();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        shape.setCornerRadius(h / 2f);
    }

    private void applyBackground() {
        shape.setStroke(strokeWidth, Color.WHITE);
        setBackgroundDrawable(shape);
    }
}
