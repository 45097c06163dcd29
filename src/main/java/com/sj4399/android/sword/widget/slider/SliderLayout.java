/*
 * Shows BaseSliderView pages in an endlessly wrapping pager, either full width with a circle
 * indicator at the bottom or in gallery mode, where pages are narrower and neighbours show at the
 * sides. setDataSource pads short lists, builds the adapter and starts deep inside a huge page
 * range so both directions can be swiped. Auto play is a self-reposting Handler message that
 * advances one page per interval; a touch pauses it, and lifting the finger or reattaching to a
 * window resumes it once startAutoPlay has enabled it. The pager's scroller is swapped by
 * reflection so page changes take 800 ms.
 */
package com.sj4399.android.sword.widget.slider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.widget.slider.indicator.CirclePagerIndicator;
import com.sj4399.android.sword.widget.slider.indicator.PagerIndicator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends RelativeLayout {

    private static final String TAG = "SliderLayout";

    /**
     * 页与页之间的默认间隔
     */
    private static final int DEFAULT_PAGE_MARGIN = 10;

    /**
     * 默认page宽度
     */
    public static float DEFAULT_PAGE_WIDTH = 0.9f;

    private SliderViewPager mViewPager;

    private PagerIndicator indicatorContainer;

    /**
     * 设置页面的宽
     */
    private float pageWidth = 1;

    /**
     * Number of items the caller passed, before setDataSource pads the list; the indicator count
     * and the position mapping use it.
     */
    private int mViewCount = 0;

    public static final int DELAY_MILLIS = 5000;

    public static final int MSG_AUTO_PLAY = 1;

    /**
     * Static, so one value is shared by every SliderLayout instance.
     */
    private static int intervalTime = 5000;

    /**
     * 自动播放是否正在进行
     */
    private boolean isAutoPlay = false;

    /**
     * 是否开启了自动播放
     */
    private boolean isAutoPlaying = false;

    private Handler mHandler;

    /**
     * 画廊模式
     */ private boolean isGalleryMode = true;

    /**
     * No attributes are read, so isGalleryMode keeps its field value of true and this constructor
     * starts in gallery mode.
     */
    public SliderLayout(Context context) {
        super(context);
        initViews();
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        obtainAttributes(context, attrs);
        initViews();
    }

    public SliderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        obtainAttributes(context, attrs);
        initViews();
    }

    private void obtainAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SliderLayout);
        // An absent attribute means normal mode for the attribute constructors.
        isGalleryMode = ta.getBoolean(R.styleable.SliderLayout_isGalleryMode, false);
        ta.recycle();
    }

    public void setIntervalTime(int time) {
        intervalTime = time;
    }

    private void initViews() {
        // Constructing any layout overwrites an interval set earlier through setIntervalTime,
        // because the field is static.
        intervalTime = 5000;
        addViewPager();
        // Only normal mode gets an indicator here; setGalleryMode later neither adds nor removes
        // it.
        if (isGalleryMode) {/** gallery mode **/
            pageWidth = DEFAULT_PAGE_WIDTH;
            setPageMargin(DEFAULT_PAGE_MARGIN);
        } else {/** normal mode **/
            pageWidth = 1;
            addIndicator();
        }
        mHandler = new SlideHandler(mViewPager);
    }

    private void addViewPager() {
        mViewPager = new SliderViewPager(getContext());
        addView(mViewPager);
        // Runs after mViewPager is assigned, since the scroller is built from the pager's context.
        setSliderTransformDuration(800, null);
    }

    private void addIndicator() {
        indicatorContainer = new CirclePagerIndicator(getContext());
        indicatorContainer.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.setMargins(dp2Px(10), dp2Px(5), dp2Px(10), dp2Px(5));
        addView(indicatorContainer, params);
    }

    public void setIndicatorGravity(int gravity) {
        if (indicatorContainer != null) {
            indicatorContainer.setGravity(gravity);
        }
    }

    /**
     * @param isGalleryMode 是否是画廊模式
     * @param pageMargin page与page的间距
     * @param pageWidth page的宽度
     */
    public void setGalleryMode(boolean isGalleryMode, int pageMargin, float pageWidth) {
        // pageWidth is the fraction of the pager width each page takes; 1 fills it.
        this.isGalleryMode = isGalleryMode;
        if (this.isGalleryMode) {
            setPageMargin(pageMargin);
            this.pageWidth = pageWidth;
        } else {
            this.pageWidth = 1;
        }
    }

    /**
     * @param isGalleryMode 是否是画廊模式
     * @param pageMargin page与page的间距
     */
    public void setGalleryMode(boolean isGalleryMode, int pageMargin) {
        // Unlike the three-argument form, turning gallery mode on keeps the current pageWidth.
        this.isGalleryMode = isGalleryMode;
        if (this.isGalleryMode) {
            setPageMargin(pageMargin);
        } else {
            pageWidth = 1;
        }
    }

    public void setPageMargin(int pageMargin) {
        setGalleryStyle(pageMargin);
    }

    /**
     * 设置画廊样式
     *
     * @param margin viewpage之间的间隔（dp）
     */
    private void setGalleryStyle(int margin) {
        if (mViewPager != null) {
            mViewPager.setPageMargin(dp2Px(margin));
            // Turning clipping off lets the pager's children draw outside their own bounds, so
            // neighbouring pages can show.
            mViewPager.setClipChildren(false);
            setSoftwareLayer();
        }
    }

    private void setSoftwareLayer() {
        try {

            // Looked up by reflection; a missing method is swallowed and the layer type stays
            // unchanged.
            Method method = getClass().getMethod("setLayerType", int.class, Paint.class);

            method.invoke(this, View.LAYER_TYPE_SOFTWARE, null);
        } catch (NoSuchMethodException e) {

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否显示指示器
     */
    public void setIndicatorVisibility(boolean visible) {
        // Gallery mode has no indicator, so there is nothing to show or hide.
        if (indicatorContainer == null) {
            return;
        }
        if (visible) {
            indicatorContainer.setVisibility(View.VISIBLE);
        } else {
            indicatorContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 通过反射替换ViewPager的Scroller，设置页面切换的时长
     */
    private void setSliderTransformDuration(int duration, Interpolator interpolator) {
        try {
            // mScroller is ViewPager's private field; any failure is swallowed and the default
            // scroll speed stays.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), interpolator, duration);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
        }
    }

    public void setDataSource(List<BaseSliderView> list) {
        mViewCount = list.size();
        List<BaseSliderView> dataList;
        // One gallery item becomes three references to the same object, and two items in either
        // mode become [a, b, a, b]; an empty list or a single item in normal mode passes through
        // unchanged.
        if (isGalleryMode && mViewCount == 1) {
            dataList = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                dataList.add(list.get(0));
            }
            list = dataList;
        } else if (mViewCount == 2) {
            dataList = new ArrayList<>();
            dataList.add(list.get(0));
            dataList.add(list.get(1));
            dataList.add(list.get(0));
            dataList.add(list.get(1));
            list = dataList;
        }
        setSliderViewData(list);
    }

    private void setSliderViewData(List<BaseSliderView> list) {
        SliderPagerAdapter adapter = new SliderPagerAdapter(list);
        mViewPager.setAdapter(adapter);
        if (isGalleryMode) {
            mViewPager.enableCenterLockOfChilds();
        }
        // Keeps every page of the list alive off screen, e.g. 4 for a padded two-item list.
        mViewPager.setOffscreenPageLimit(list.size());
        // Starting at size * 100 leaves room to swipe backwards and lands on item 0, e.g. size 4
        // gives 400 and 400 % 4 = 0; with a single page the adapter count is 1 and ViewPager
        // clamps the item to 0.
        int defaultPos = list.size() * 100;
        mViewPager.setCurrentItem(defaultPos);

        if (indicatorContainer != null) {
            indicatorContainer.setIndicatorCount(mViewCount);
            // The check avoids a modulo by zero when the list is empty.
            if (mViewCount > 0) {
                indicatorContainer.switchIndicator(defaultPos % mViewCount);
            }
        }
        mViewPager.setOnPageChangeListener(new SliderViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorContainer != null && mViewCount > 0) {
                    // Maps the pager position to a real item, e.g. padded [a, b, a, b] at 401
                    // gives 401 % 2 = 1, which is b, matching instantiateItem's 401 % 4 = 1.
                    indicatorContainer.switchIndicator(position % mViewCount);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * start auto scroll view page
     */
    public void startAutoPlay() {
        // Needs two or more real items, since one item gives the adapter a single page.
        if (mViewCount < 2) {
            return;
        }
        isAutoPlaying = true;
        // isAutoPlay stays true while a message is pending, so repeated calls do not queue a
        // second one.
        if (!isAutoPlay) {
            mHandler.sendEmptyMessageDelayed(MSG_AUTO_PLAY, intervalTime);
            isAutoPlay = true;
        }
    }

    /**
     * stop auto scroll view page
     */
    public void stopAutoPlay() {
        // isAutoPlaying stays set, so a later touch up or reattach resumes play.
        if (isAutoPlay) {
            isAutoPlay = false;
            mHandler.removeMessages(MSG_AUTO_PLAY);
        }
    }

    /**
     * Static with a weak pager reference, so pending messages do not keep the pager alive.
     */
    private static class SlideHandler extends Handler {

        private WeakReference<SliderViewPager> pagerRef;

        public SlideHandler(SliderViewPager pager) {
            pagerRef = new WeakReference<>(pager);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUTO_PLAY:
                    if (pagerRef.get() != null) {
                        SliderViewPager pager = pagerRef.get();
                        pager.setCurrentItem(pager.getCurrentItem() + 1, true);
                    }
                    // Reposts even when the pager is gone and reads the static interval each step,
                    // so a new interval applies from the next step; only removeMessages in
                    // stopAutoPlay ends the loop.
                    sendEmptyMessageDelayed(MSG_AUTO_PLAY, intervalTime);
                    break;
            }
        }
    }

    private class SliderPagerAdapter extends PagerAdapter {

        private List<BaseSliderView> mSlideViews;

        public SliderPagerAdapter(List<BaseSliderView> datas) {
            mSlideViews = datas;
        }

        @Override
        public int getCount() {
            // Fewer than two pages report their real count; otherwise Integer.MAX_VALUE lets
            // positions wrap through the list.
            return mSlideViews.size() < 2 ? mSlideViews.size() : Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Wraps the pager position to a list index, e.g. position 403 with 4 views gives 3.
            int index = Math.abs(position) % mSlideViews.size();
            index = index < 0 ? mSlideViews.size() + Math.abs(position) : Math.abs(position) % mSlideViews.size();

            View itemView = mSlideViews.get(index).getView();
            // getView runs on each instantiation; a view already inside this container is removed
            // first so addView does not fail on a child that has a parent.
            if (container.equals(itemView.getParent())) {
                container.removeView(itemView);
            }
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager rebuild every page when notifyDataSetChanged is
            // called.
            return POSITION_NONE;
        }

        @Override
        public float getPageWidth(int position) {
            return pageWidth;
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch down pauses play; up or cancel resumes it only if startAutoPlay had turned
                // it on.
                stopAutoPlay();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (isAutoPlaying) {
                    startAutoPlay();
                }
                break;
        }
        // The event is always passed on, so pausing never blocks paging by hand.
        return super.dispatchTouchEvent(ev);
    }

    private int dp2Px(float dp) {
        // Adding 0.5 before the cast rounds to nearest, e.g. 5 dp at density 1.5 is 7.5 and
        // becomes 8.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics())
                + 0.5);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.d(TAG, "onAttachedToWindow=");
        if (isAutoPlaying) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Removing the pending message keeps the handler from paging a detached view.
        if (isAutoPlay) {
            stopAutoPlay();
        }
        Log.d(TAG, "--onDetachedFromWindow--");
    }
}
