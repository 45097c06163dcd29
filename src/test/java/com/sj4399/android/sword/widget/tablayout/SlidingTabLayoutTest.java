/*
 * Checks that SlidingTabLayout builds one tab per page of a ViewPager, using the page titles, and
 * keeps tabs and pager in step. Tapping a tab moves the pager, and setCurrentTab moves both. The
 * listener hears a tap on another tab as a select and a tap on the current tab as a reselect. The
 * tabs and pager get fixed sizes in a real activity so both are laid out.
 */
package com.sj4399.android.sword.widget.tablayout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sj4399.android.sword.widget.tablayout.listener.OnTabSelectListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingTabLayoutTest {

    /**
     * A minimal PagerAdapter: each page is a plain View added to the container, and getPageTitle
     * gives the text the tabs show.
     */
    private static class TitledPages extends PagerAdapter {
        private final String[] titles;

        TitledPages(String... titles) {
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = new View(container.getContext());
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the view itself, so an identity check is enough to match the two.
            return view == object;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Test
    public void tabsFollowThePagerAndReportSelectAndReselect() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        SlidingTabLayout tabs = new SlidingTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        root.addView(tabs, new LinearLayout.LayoutParams(400, 50));
        root.addView(pager, new LinearLayout.LayoutParams(400, 400));
        activity.setContentView(root);
        pager.setAdapter(new TitledPages("新闻", "视频", "攻略"));
        // The adapter is set first, so the pager already has titles when it is handed to the tabs.
        tabs.setViewPager(pager);
        final List<String> events = new ArrayList<>();
        tabs.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                events.add("select " + position);
            }

            @Override
            public void onTabReselect(int position) {
                events.add("reselect " + position);
            }
        });
        // Lets posted layout and pager work run before anything is read.
        shadowOf(Looper.getMainLooper()).idle();

        // getTitleView gives a tab's text view; the click below goes to its parent, the tab
        // itself.
        assertEquals("攻略", tabs.getTitleView(2).getText().toString());

        ((View) tabs.getTitleView(2).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping tab 2 moves the pager there, and the tab layout follows.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getCurrentTab());

        ((View) tabs.getTitleView(2).getParent()).performClick();
        // The tap just before this is on the tab that is already current, so it reports a
        // reselect; setCurrentTab(0) then moves tabs and pager back to 0.
        tabs.setCurrentTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(0, tabs.getCurrentTab());
        // The events are the select and the reselect for tab 2; setCurrentTab(0) added nothing.
        assertEquals("[select 2, reselect 2]", events.toString());
    }
}
