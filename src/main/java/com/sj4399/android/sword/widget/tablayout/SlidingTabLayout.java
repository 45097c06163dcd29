/*
 * Builds one tab per page of a ViewPager's adapter in a horizontal LinearLayout and registers
 * itself as the pager's page-change listener. setViewPager must come before notifyDataSetChanged
 * or setCurrentTab, because both read the pager without a null check. Scroll callbacks set
 * currentTab and currentPositionOffset, which move the strip and the indicator drawn in onDraw;
 * page selection recolours the titles. Tab clicks go to the pager and then to the
 * OnTabSelectListener.
 */
package com.sj4399.android.sword.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;

/**
 * Tab strip bound to a ViewPager: one tab per page, titled by the adapter's page titles, with an
 * indicator line under the selected tab that follows the pager's scrolling. Tapping a tab selects
 * its page; tapping the selected tab reports a reselect.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;
    private OnTabSelectListener listener;
    private int currentTab;
    /**
     * Fraction, from 0 to 1, of the way from currentTab towards the next tab during a scroll.
     */
    private float currentPositionOffset;

    /**
     * A value that is not positive means unset, so tabs share the width by weight 1; a positive
     * value gives each tab that fixed width in pixels.
     */
    private float tabWidth = -1;
    private final float tabPadding;
    private float indicatorHeight;
    private final int textSelectColor = 0xFF2D8CF0;
    private final int textUnselectColor = 0xFF444444;
    private final float textSize;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the container to the strip's width so weighted tabs fill it.
        // setWillNotDraw(false) is needed for onDraw, which paints the indicator, to run.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorPaint.setColor(0xFF2D8CF0);
        indicatorHeight = dp2px(2);
        tabPadding = dp2px(12);
        textSize = sp2px(15);
    }

    public void setViewPager(ViewPager vp) {
        if (vp == null || vp.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager adapter can not be NULL !");
        }
        viewPager = vp;
        // Removing before adding keeps a repeat call with the same pager from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager adapter's titles.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title.toString());
        }
        updateTabStyles();
    }

    private void addTab(final int position, String title) {
        RelativeLayout tab = new RelativeLayout(getContext());
        TextView titleView = new TextView(getContext());
        // The shared id lets getTitleView find the label inside each tab.
        titleView.setId(R.id.tv_tab_title);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tab.addView(titleView, titleParams);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares against currentTab before the pager changes it; a click on the current
                // tab reports a reselect and leaves the pager where it is.
                if (currentTab != position) {
                    viewPager.setCurrentItem(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        LinearLayout.LayoutParams params;
        if (tabWidth > 0) {
            params = new LinearLayout.LayoutParams((int) tabWidth, LayoutParams.MATCH_PARENT);
        } else {
            params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
        tab.setPadding((int) tabPadding, 0, (int) tabPadding, 0);
        // notifyDataSetChanged adds tabs in order from 0, so the index always equals the current
        // child count.
        tabsContainer.addView(tab, position, params);
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            title.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
    }

    public TextView getTitleView(int tab) {
        View tabView = tabsContainer.getChildAt(tab);
        return (TextView) tabView.findViewById(R.id.tv_tab_title);
    }

    public void setCurrentTab(int currentTab) {
        // The title colours update only when the pager reports onPageSelected.
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * @param tabWidth width of every tab in pixels
     */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = tabWidth;
        // Without a pager there are no tabs yet; setViewPager applies the width when it builds
        // them.
        if (viewPager != null) {
            notifyDataSetChanged();
        }
    }

    /**
     * @param indicatorHeight in pixels
     */
    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a swipe, position is the leftmost visible page, so currentTab can differ for a
        // moment from the selected page.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    private void scrollToCurrentTab() {
        if (tabsContainer.getChildCount() <= currentTab) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        int offset = (int) (currentPositionOffset * tab.getWidth());
        // Centres the tab, shifted by the scroll offset, in the visible strip. Example: tab left
        // 400, width 200, offset 0.5 and strip width 1000 give 400 + 100 - 400 = 100.
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = tabsContainer.getChildCount();
        // Draws nothing when there are no tabs, when currentTab is out of range or when the height
        // is not positive.
        if (isInEditMode() || count <= 0 || currentTab >= count || indicatorHeight <= 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Moves both edges towards the next tab by the offset. Example: tab 0..200, next tab
        // 200..350 and offset 0.5 give an indicator from 100 to 275.
        if (currentPositionOffset > 0f && currentTab < count - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        int bottom = getHeight() - getPaddingBottom();
        canvas.drawRect(left, bottom - indicatorHeight, right, bottom, indicatorPaint);
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }
}
