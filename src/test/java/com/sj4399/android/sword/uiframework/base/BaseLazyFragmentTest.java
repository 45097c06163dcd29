/*
 * Records the lazy-fragment callbacks in order, to pin down when BaseLazyFragment calls them.
 * RecordingFragment appends "load", "visible" and "invisible" to its list and stubs the other
 * hooks. One test drives two pages through a FixedViewPager with TabsViewPagerAdapter; the other
 * shows and hides a single fragment with transactions. In both, a fragment's first time visible
 * gives "load", and later changes give "invisible" or "visible" rather than a second "load".
 */
package com.sj4399.android.sword.uiframework.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.sj4399.android.sword.R;
import com.sj4399.android.sword.uiframework.base.vp.TabsViewPagerAdapter;
import com.sj4399.android.sword.widget.FixedViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseLazyFragmentTest {

    public static class RecordingFragment extends BaseLazyFragment {
        /**
         * Calls land here in the order the base class makes them, and whole lists are compared, so
         * an extra or reordered call breaks the asserts.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onLazyLoadData() {
            calls.add("load");
        }

        @Override
        protected void onUserVisible() {
            calls.add("visible");
        }

        @Override
        protected void onUserInvisible() {
            calls.add("invisible");
        }

        @Override
        protected void getBundleExtras(Bundle extras) {
        }

        /**
         * The bus and loading-view hooks are stubbed because only the visibility callbacks are
         * checked.
         */
        @Override
        protected boolean isBindRxBus() {
            return false;
        }

        @Override
        protected void onRxEventSubscriber() {
        }

        @Override
        protected View getLoadingTargetView() {
            return null;
        }

        @Override
        protected int getContentViewLayoutId() {
            return R.layout.sf_view_lce_empty;
        }
    }

    @Test
    public void pagesLoadTheFirstTimeTheyAreSelectedAndThenReportVisibility() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FixedViewPager pager = new FixedViewPager(activity);
        // The pager gets an id before its adapter is set, because a fragment manager places
        // fragments in a container found by its id.
        pager.setId(R.id.common_viewpager);
        activity.setContentView(pager);
        RecordingFragment first = new RecordingFragment();
        RecordingFragment second = new RecordingFragment();
        TabsViewPagerAdapter adapter = new TabsViewPagerAdapter(activity.getSupportFragmentManager());
        adapter.addFragment(first, "一");
        adapter.addFragment(second, "二");
        pager.setAdapter(adapter);
        // Runs pending main-looper work so the pages are created and attached before the first
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("二", adapter.getPageTitle(1));
        // Only the selected page loads; page 1 records nothing even though it is the neighbour.
        assertEquals(listOf("load"), first.calls);
        assertEquals(listOf(), second.calls);

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting page 1 loads it for the first time and reports page 0 as invisible.
        assertEquals(listOf("load", "invisible"), first.calls);
        assertEquals(listOf("load"), second.calls);

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Going back gives page 0 "visible" instead of a second "load", and gives page 1
        // "invisible".
        assertEquals(listOf("load", "invisible", "visible"), first.calls);
        assertEquals(listOf("load", "invisible"), second.calls);
    }

    @Test
    public void hiddenFragmentLoadsWhenFirstShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecordingFragment fragment = new RecordingFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).hide(fragment).commitNow();
        // Added hidden, the fragment records nothing, so a hidden fragment does not load.
        assertEquals(listOf(), fragment.calls);

        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        assertEquals(listOf("load"), fragment.calls);

        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        // The hide and show after the first load give "invisible" then "visible" without
        // reloading.
        assertEquals(listOf("load", "invisible", "visible"), fragment.calls);
    }

    /**
     * Builds an ArrayList so assertEquals compares it with the fragments' lists by contents; no
     * arguments give an empty list.
     */
    private static List<String> listOf(String... values) {
        List<String> list = new ArrayList<>();
        for (String value : values) {
            list.add(value);
        }
        return list;
    }
}
