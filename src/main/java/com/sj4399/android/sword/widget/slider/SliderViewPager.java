package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The slider's pager. With center lock on (gallery mode, pages narrower than the pager), the
 * current page sits in the middle with parts of its neighbours on either side.
 */
public class SliderViewPager extends ViewPager {

    public SliderViewPager(Context context) {
        super(context);
    }

    public SliderViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shifts every page right by half the room the page leaves free, which centres the current
     * one.
     */
    public void enableCenterLockOfChilds() {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                PagerAdapter adapter = getAdapter();
                if (adapter == null || adapter.getCount() == 0) {
                    return;
                }
                int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
                float pageWidth = adapter.getPageWidth(getCurrentItem());
                page.setTranslationX(width * (1 - pageWidth) / 2);
            }
        });
    }
}
