/*
 * A ViewPager that neither intercepts nor handles touch events, so a swipe never turns its pages
 * and touches go on to its children and parents.
 */
package com.a4399.library_emoji.emotionkeyboardview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager that swipes leave alone: its pages change through its tabs only.
 */
public class NoHorizontalScrollerViewPager extends ViewPager {

    public NoHorizontalScrollerViewPager(Context context) {
        super(context);
    }

    public NoHorizontalScrollerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets taps reach the views inside a page, such as the emoji grids,
        // instead of the pager claiming them as a drag.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never handles a drag itself, so the touch goes back up
        // to its parent.
        return false;
    }
}
