/*
 * Drives the skin list screen under Robolectric against the server started by
 * ScreenTests.startServer, checking that tapping a skin opens the detail pager at that skin and
 * that back finishes the list. Each test starts the server before building the activity. It then
 * waits for the job tab 坦克 to appear, so the list's data has loaded before the test acts on it.
 */
package com.sj4399.gamehelper.wzry.app.ui.skin;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.skin.detail.SkinDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.skin.list.SkinListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The skins by job and hero, and a skin's detail paging through the hero's skins, from the
 * stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class SkinListActivityTest {

    @Test
    public void skinOpensTheHerosSkinsAtThatSkin() throws Exception {
        ScreenTests.startServer();
        SkinListActivity list = Robolectric.buildActivity(SkinListActivity.class).setup().get();
        ScreenTests.waitForView(list, "坦克");
        ScreenTests.click(ScreenTests.waitForView(list, "女仆咖啡"));

        SkinDetailActivity detail = ScreenTests.next(SkinDetailActivity.class);
        Intent intent = detail.getIntent();
        assertEquals("1", intent.getStringExtra("id"));
        assertEquals("1", intent.getStringExtra("position"));
        // The pager and its adapter are filled asynchronously, so each is waited for before it is
        // read. The final wait checks that the coin view has been laid out with a non-zero height.
        ScreenTests.runUntil(() -> detail.findViewById(R.id.fvp_hero_skin_detail_content) != null);
        final ViewPager pager = (ViewPager) detail.findViewById(R.id.fvp_hero_skin_detail_content);
        ScreenTests.runUntil(() -> pager.getAdapter() != null);
        // With position "1", the pager of 3 skins must open on its second page, index 1.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        ScreenTests.runUntil(() -> detail.findViewById(R.id.hav_hero_skin_coin).getHeight() > 0);
    }

    /** Opened as the app's route opens it, with no extras, the list's back leaves it. */
    @Test
    public void backLeavesTheSkinList() throws Exception {
        ScreenTests.startServer();
        SkinListActivity list = Robolectric.buildActivity(SkinListActivity.class).setup().get();
        ScreenTests.waitForView(list, "坦克");
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
