/*
 * Drives the main screen to its mine tab under Robolectric and checks the logged-out card, one of
 * its entries and the settings link. The test builds MainActivity and clicks the bottom-bar mine
 * button. It then drains the main looper so the fragment transaction runs, and reads the view of
 * the fragment tagged "3". The settings click is also followed by an idle before the started
 * intent is read.
 */
package com.sj4399.gamehelper.wzry.app.ui.mine;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.settings.SettingsActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class HomeMineFragmentTest {

    /**
     * Runs once for the whole class, before MainActivity is built in the test.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void mineTabShowsTheLoggedOutCardAndItsEntriesAndOpensSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llayout_main_bottombar_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View mine = main.getSupportFragmentManager().findFragmentByTag("3").getView();

        List<String> texts = ScreenTests.texts(mine);
        assertTrue(texts.contains("未登录"));
        assertTrue(texts.contains(main.getString(R.string.mine_favorite)));

        // Robolectric only records the start, so SettingsActivity itself is never built here and
        // the check is made on the intent's component class name.
        mine.findViewById(R.id.text_mine_top_settings).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
    }
}
