/*
 * Tests the hot feed on the main screen's first tab. Once the server's slides load, the slide in
 * view is found and clicked, and so is the fund entry; each must start its activity. It also
 * checks that the search icon and the top tabs share one row on a 360 by 640 dp screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.fund.FundActivity;
import com.sj4399.gamehelper.wzry.app.ui.hero.list.HeroListActivity;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeHotFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before the class's single test.
        ScreenTests.startServer();
    }

    /** The hot feed's carousel shows the server's slides; tapping the first opens its route, the fund entry the funds. */
    @Test
    public void carouselSlideAndFundEntryOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = main.getSupportFragmentManager().findFragmentByTag("0").getView();
        // Waiting for a feed title makes sure the slides and the entries have loaded before they
        // are clicked.
        assertTrue(ScreenTests.waitForText(home, "新版本英雄调整一览"));
        assertTrue(ScreenTests.sameRow(main.findViewById(R.id.img_home_index_top_search), main.findViewById(R.id.common_top_tabs)));

        // The slider layout's first child is taken to be the ViewPager that holds the slides.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.slider_layout)).getChildAt(0);
        View slide = null;
        // The slide in view is the child whose left edge equals the pager's scroll offset; for
        // example, with scrollX 0 it is the child at left 0. If no child matches, slide stays null
        // and the click below throws.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                slide = pager.getChildAt(i);
            }
        }
        slide.performClick();
        // Idling lets the slide's click finish starting its activity before the start is read
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes each intent as it is read, so the fund check further down
        // sees only the fund entry's start.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HeroListActivity.class.getName(), next.getComponent().getClassName());

        ScreenTests.click(ScreenTests.findText(home, "基金"));
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(FundActivity.class.getName(), next.getComponent().getClassName());
    }
}
