/*
 * Draws a row of dot images for a paged view, one per page, marking the current page with a
 * different drawable. setIndicatorCount rebuilds the children as blank padded ImageViews, and
 * switchIndicator must run afterwards to give each dot its image. setViewPager performs both in
 * that order, then keeps the dots in step through a page-change listener.
 */
package com.sj4399.android.sword.widget.slider.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class CirclePagerIndicator extends PagerIndicator {

    private final static int DEFAULT_UNSELECTED_COLOR = Color.parseColor("#ffffff");
    private final static int DEFAULT_SELECTED_COLOR = Color.parseColor("#a0ffffff");

    /**
     * Built once in the constructor and shared by every dot child; switchIndicator only swaps
     * which of the two each ImageView shows.
     */
    private Drawable unSelectedDrawable, selectedDrawable;

    /**
     * Number of dots initIndicator creates; set only through setIndicatorCount.
     */
    private int mCount;

    public CirclePagerIndicator(Context context) {
        this(context, null);
    }

    public CirclePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDrawable(DEFAULT_UNSELECTED_COLOR, DEFAULT_SELECTED_COLOR);
    }

    private void initDrawable(int unSelectedColor, int selectedColor) {
        GradientDrawable unselected = new GradientDrawable();
        unselected.setShape(GradientDrawable.OVAL);
        unselected.setColor(selectedColor);
        // The 8dp bounds give the oval an intrinsic size, which the dot ImageViews measure by.
        unselected.setSize(dp2Px(8), dp2Px(8));

        unSelectedDrawable = new LayerDrawable(new Drawable[]{unselected});

        GradientDrawable selected = new GradientDrawable();
        selected.setShape(GradientDrawable.OVAL);
        selected.setColor(unSelectedColor);
        selected.setSize(dp2Px(8), dp2Px(8));

        selectedDrawable = new LayerDrawable(new Drawable[]{selected});
    }

    @Override
    public void setIndicatorCount(int count) {
        mCount = count;
        initIndicator();
    }

    @Override
    public void switchIndicator(int position) {
        // A position outside 0 to child count minus one leaves every dot on the unselected
        // drawable.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(i == position ? selectedDrawable : unSelectedDrawable);
        }
    }

    /**
     * One dot per page of the pager's adapter, following the selected page.
     */
    public void setViewPager(ViewPager viewPager) {
        // A pager with no adapter yields zero dots.
        setIndicatorCount(viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount());
        switchIndicator(viewPager.getCurrentItem());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                switchIndicator(position);
            }
        });
    }

    public void initIndicator() {
        // Clears old dots so a repeated count change does not stack extra children.
        removeAllViews();
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setPadding(dp2Px(3), dp2Px(3), dp2Px(3), dp2Px(3));
            addView(imageView);
        }
    }

    private int dp2Px(float value) {
        // Adds 0.5 before the int cast to round to nearest: at density 1.5, 3dp gives 4.5 + 0.5 =
        // 5 px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()) + 0.5);
    }

}
