/*
 * LinearLayout base for page indicators: subclasses create children for a page count via
 * setIndicatorCount, then mark the current page via switchIndicator.
 */
package com.sj4399.android.sword.widget.slider.indicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public abstract class PagerIndicator extends LinearLayout {

    public PagerIndicator(Context context) {
        super(context);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract void setIndicatorCount(int count);

    public abstract void switchIndicator(int position);

}
