/*
 * ViewPager whose touch handling catches any exception thrown by the base class, prints its stack
 * trace and returns false, so that event counts as not consumed or not intercepted.
 */
package com.sj4399.gamehelper.wzry.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class PhotoViewPager extends ViewPager {

  public PhotoViewPager(Context context) {
    super(context);

  }

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override public boolean onTouchEvent(MotionEvent event) {
    boolean flag = false;
    try {
      flag = super.onTouchEvent(event);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return flag;
  }

  /**
   * A failed intercept returns false, so the event goes on to the children.
   */
  @Override public boolean onInterceptTouchEvent(MotionEvent event) {
    boolean flag = false;
    try {
      flag = super.onInterceptTouchEvent(event);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return flag;
  }
}
