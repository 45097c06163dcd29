/*
 * Robolectric test of the forum tab in the main screen. It selects tab 4 and takes the forum
 * fragment's WebView, the last child of its root, then checks the URL loaded. It pushes two
 * history entries and presses back. Back must call goBack once and must not show the exit-app
 * toast.
 */
package com.sj4399.gamehelper.wzry.app.ui.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeForumFragmentTest {

    /**
     * The URL the forum tab's WebView is expected to load first.
     */
    private static final String FORUM = "http://bbs.gameforum.example/m/forums-mtag-82657";

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** The forum tab shows the forum's page; back after following a link returns to it, not out of the app. */
    @Test
    public void forumTabShowsTheForumAndBackGoesBackInThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeIndexFragment home = (HomeIndexFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        ((View) home.mTabLayout.getTitleView(4).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup root = (ViewGroup) ScreenTests.homePage(home, HomeForumFragment.class).getView();
        WebView web = (WebView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(FORUM, shadowOf(web).getLastLoadedUrl());

        // Two entries in the shadow history give the WebView a page to go back to, so back should
        // step back in the page.
        shadowOf(web).pushEntryToHistory(FORUM);
        shadowOf(web).pushEntryToHistory(FORUM + "/thread-1");
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertNotEquals(main.getString(R.string.tip_exit_app), ShadowToast.getTextOfLatestToast());
    }
}
