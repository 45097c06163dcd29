/*
 * Robolectric test of the welfare centre and the user's gift list, fed by the ScreenTests server.
 * Without a login it waits for the activity list and turns the pager to the gifts page. It then
 * clicks a gift and checks that a WebActivity is started. After logging in it opens the user's
 * gift list and checks that the copy button puts the gift code on the clipboard. The log-out after
 * the test keeps the session from reaching other tests.
 */
package com.sj4399.gamehelper.wzry.app.ui.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.web.WebActivity;
import com.sj4399.gamehelper.wzry.app.ui.welfare.mine.MyGiftListActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import java.util.ArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class WelfareCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void centreListsActivitiesThenGiftsOpensAGiftAndMyGiftCodeIsCopied() throws Exception {
        // An empty intent is passed so the activity starts without any extras.
        WelfareCenterActivity centre = Robolectric.buildActivity(WelfareCenterActivity.class, new Intent()).setup().get();
        View root = centre.findViewById(android.R.id.content);
        // The screen's texts are the failure message, so a failed wait reports what was actually
        // shown.
        assertTrue(ScreenTests.texts(root).toString(), ScreenTests.waitForText(root, "周年庆活动"));

        ((ViewPager) root.findViewById(R.id.common_viewpager)).setCurrentItem(1);
        // Page index 1 of the centre's pager holds the gifts; its list loads only after the page
        // is selected.
        assertTrue(ScreenTests.texts(root).toString(), ScreenTests.waitForText(root, "新手礼包"));
        ArrayList<View> gifts = new ArrayList<>();
        root.findViewsWithText(gifts, "新手礼包", View.FIND_VIEWS_WITH_TEXT);
        ((View) gifts.get(0).getParent()).performClick();
        // Only the started intent is checked; the web page itself is not built.
        Intent web = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // Logging in happens only here, after the centre's checks, so those checks run for a user
        // who is not logged in.
        ScreenTests.logIn();
        MyGiftListActivity mine = Robolectric.buildActivity(MyGiftListActivity.class, new Intent()).setup().get();
        View list = mine.findViewById(android.R.id.content);
        assertTrue(ScreenTests.texts(list).toString(), ScreenTests.waitForText(list, "新手礼包"));
        list.findViewById(R.id.btn_mygift_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) mine.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text must be the gift code "10000001" from the server's answer, read from the
        // clip's first item.
        assertEquals("10000001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
