/*
 * Tests the main screen's bottom bar and how it handles a turn of the phone. Bars and fragments
 * match by index: bar i's fragment is tagged String.valueOf(i). Each page must show its expected
 * item from the server's data, its bar must be selected, and the previous page must be hidden. The
 * second test turns the screen to landscape and expects the same activity instance with the video
 * tab still selected.
 */
package com.sj4399.gamehelper.wzry.app.ui.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class MainActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once, so both tests read the same server.
        ScreenTests.startServer();
    }

    /** Each bottom tab opens its fragment, which shows an item of the stand-in server's data set. */
    @Test
    public void fourTabsSwitchAndEachLoadsItsDataFromTheServer() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Bars, expected items and fragment tags are matched by index 0 to 3, so these arrays must
        // stay in the same order.
        int[] bars = {R.id.llayout_main_bottombar_index, R.id.llayout_main_bottombar_video,
                R.id.llayout_main_bottombar_dynamic, R.id.llayout_main_bottombar_mine};
        String[] items = {"新版本英雄调整一览", "亚瑟上分教学", "新赛季上分", "赚金币"};
        for (int tab = 0; tab < 4; tab++) {
            main.findViewById(bars[tab]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // A fragment is looked up only after its bar has been clicked and the looper idled,
            // since the lookup expects it to exist by then.
            View page = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab)).getView();
            assertTrue(items[tab], ScreenTests.waitForText(page, items[tab]));
            assertTrue(main.findViewById(bars[tab]).isSelected());
            // From the second tab on, the previous tab's fragment must no longer be visible; for
            // example, at tab 2 the fragment tagged "1" is checked.
            if (tab > 0) {
                assertFalse(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(tab - 1)).isVisible());
            }
        }
    }

    /** A turn of the phone leaves the main screen, and the tab it shows, as they were. */
    @Test
    public void aTurnKeepsTheMainScreenAndItsTab() throws Exception {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.llayout_main_bottombar_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // ScreenTests.turn is given the "land" qualifier to change the screen to landscape.
        ScreenTests.turn(screen, "land");
        // The same instance shows that the turn did not recreate the activity, so its views and
        // selected tab are the ones from before.
        assertSame(main, screen.get());
        assertTrue(main.findViewById(R.id.llayout_main_bottombar_video).isSelected());
        // The video fragment, tagged "1", must still show its item after the turn.
        assertTrue(ScreenTests.waitForText(main.getSupportFragmentManager().findFragmentByTag("1").getView(), "亚瑟上分教学"));
    }
}
