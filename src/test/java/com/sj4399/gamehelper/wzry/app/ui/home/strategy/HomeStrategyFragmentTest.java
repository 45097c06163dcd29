/*
 * Tests the strategy page of the home screen. Its top tab is opened, and a job chip opens a popup
 * of heroes. Choosing a hero must send a strategy-list request that carries both ids; then the
 * filtered list must show, and a row must open its detail. The request is detected by scanning
 * ShadowLog entries under the HttpLoggingInterceptor tag. The private click helper finds a row by
 * its text inside a RecyclerView.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.strategy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeStrategyFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** A job and a hero of its menu filter the strategies; a strategy opens its detail. */
    @Test
    public void jobAndHeroFilterTheStrategiesAndOneOpens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeIndexFragment home = (HomeIndexFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        ((View) home.mTabLayout.getTitleView(1).getParent()).performClick();
        // The strategy fragment is added after the tab click, so the test waits until one exists
        // with a view.
        ScreenTests.runUntil(() -> home.getChildFragmentManager().getFragments().stream()
                .anyMatch(page -> page instanceof HomeStrategyFragment && page.getView() != null));
        View strategies = null;
        // If more than one strategy fragment has a view, the loop keeps the last one it finds.
        for (Fragment page : home.getChildFragmentManager().getFragments()) {
            if (page instanceof HomeStrategyFragment && page.getView() != null) {
                strategies = page.getView();
            }
        }
        assertTrue(ScreenTests.waitForText(strategies, "战士"));

        click((RecyclerView) strategies.findViewById(R.id.recyler_strategy_tabs), "战士");
        // The hero menu opens in a PopupWindow outside the activity's view tree, so it is taken
        // from the application shadow.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        click((RecyclerView) menu.findViewById(R.id.grid_menu_strategy_layout), "妲己");
        // Polls at most 100 times. Each round advances the main looper by 50 ms and also sleeps 50
        // ms of real time, so the wait lasts about 5 seconds on each clock. It stops at the first
        // logged response for strategylist carrying both jobId=2 and heroId=2.
        boolean asked = false;
        for (int i = 0; i < 100 && !asked; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HttpLoggingInterceptor")) {
                asked |= item.msg.startsWith("Received response for ") && item.msg.contains("strategylist")
                        && item.msg.contains("jobId=2") && item.msg.contains("heroId=2");
            }
            // The real sleep gives the network work time to finish and log its response while the
            // looper is paused.
            Thread.sleep(50);
        }
        assertTrue("the list is asked for the job and hero", asked);
        // The list stands in the screen again once loaded (a loading view takes its place meanwhile).
        assertTrue(ScreenTests.waitForText(strategies, "周末活动公告"));
        RecyclerView list = (RecyclerView) strategies.findViewById(R.id.recyler_comm_list_view);

        click(list, "周末活动公告");
        Intent next = shadowOf(main).getNextStartedActivity();
        // The row's detail is started with both the "type" and "id" extras set to "2".
        assertEquals("2", next.getStringExtra("type"));
        assertEquals("2", next.getStringExtra("id"));
    }

    /** Clicks the row of the list that shows text, at its nearest clickable view. */
    private static void click(RecyclerView list, String text) {
        // Only the rows currently attached to the RecyclerView are searched.
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i);
            // Descends through first children until it reaches a clickable view. If none is found,
            // it ends at a leaf or an empty group, and that view's text is checked.
            while (view instanceof ViewGroup && !view.isClickable()) {
                view = ((ViewGroup) view).getChildAt(0);
            }
            if (ScreenTests.texts(view).contains(text)) {
                // Every row whose texts contain the text is clicked, not just the first.
                view.performClick();
            }
        }
        // Idling once after the loop runs the effects of the clicks, such as opening a popup or
        // reloading the list.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
