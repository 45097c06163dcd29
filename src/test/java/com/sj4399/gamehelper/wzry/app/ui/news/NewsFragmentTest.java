/*
 * Follows a news item from the home screen's third tab into its detail screen and posts a comment
 * there. The test clicks the tab title at index 2 of the HomeIndexFragment tagged "0", then clicks
 * the list row that holds the expected title. The click only records an intent, so
 * NewsDetailActivity is built from that intent by hand. The detail's layout is checked after its
 * first list child, a WebView, is told the page finished. The comment is posted only after logging
 * in, and the logout sits in a finally block so a failed assertion leaves no user logged in.
 */
package com.sj4399.gamehelper.wzry.app.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.news.detail.NewsDetailActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class NewsFragmentTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** The news tab lists the server's news; an item opens its detail, which shows its comments
     * once the page has loaded and, logged in, sends one to the server and shows it. */
    @Test
    public void newsOpensWithItsCommentsAndTakesANewOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeIndexFragment home = (HomeIndexFragment) main.getSupportFragmentManager().findFragmentByTag("0");
        ((View) home.mTabLayout.getTitleView(2).getParent()).performClick();
        View news = ScreenTests.homePage(home, NewsFragment.class).getView();
        assertTrue(ScreenTests.waitForText(news, "周末活动公告"));

        RecyclerView list = (RecyclerView) news.findViewById(R.id.recyler_comm_list_view);
        // Every child whose texts include the title gets a click; only rows laid out at that
        // moment are children of the RecyclerView, so the item has to be on screen.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ScreenTests.texts(list.getChildAt(i)).contains("周末活动公告")) {
                list.getChildAt(i).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The started intent carries the item's id as the String extra "id", and the detail screen
        // is built from that same intent.
        assertEquals("2", next.getStringExtra("id"));
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        View page = detail.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(page, "今天又上了一颗星，开心！"));
        assertTrue(ScreenTests.sameRow(page.findViewById(R.id.toolbar), page.findViewById(R.id.text_news_detail_top_title)));
        assertTrue(ScreenTests.sameRow(page.findViewById(R.id.edit_comment_edit_content), page.findViewById(R.id.text_comment_edit_submit)));
        assertEquals("说点什么吧", ((EditText) page.findViewById(R.id.edit_comment_edit_content)).getHint().toString());

        // The page finishes: the loading view goes, and the page with its comments and the
        // comment box fill the screen below the title bar.
        RecyclerView comments = (RecyclerView) page.findViewById(R.id.recyler_comm_list_view);
        WebView web = (WebView) comments.getChildAt(0);
        // Robolectric's shadow WebView does not render pages, so the client the screen registered
        // gets onPageFinished invoked directly; the idle that follows lets any work it posts run
        // before the layout checks.
        shadowOf(web).getWebViewClient().onPageFinished(web, web.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        View content = page.findViewById(R.id.flayout_news_detail_content);
        // The content's bottom edge equals its parent's height only when it reaches all the way
        // down its parent.
        assertEquals(((View) content.getParent()).getHeight(), content.getBottom());
        assertTrue(comments.getHeight() > 0);
        assertTrue(page.findViewById(R.id.text_comment_edit_submit).getHeight() > 0);
        assertTrue(ScreenTests.texts(comments).contains("今天又上了一颗星，开心！"));
        // The first comment's three replies each show whole, in a box as high as they are.
        ViewGroup replies = (ViewGroup) comments.findViewById(R.id.list_comment_item_reply);
        assertEquals(3, replies.getChildCount());
        // The children's heights are summed and compared with the container's height, which
        // catches a box clipped shorter or taller than its rows; for example, rows of 40, 40 and
        // 60 must give a box of 140.
        int height = 0;
        for (int i = 0; i < replies.getChildCount(); i++) {
            assertEquals(replies.getChildAt(i).getMeasuredHeight(), replies.getChildAt(i).getHeight());
            height += replies.getChildAt(i).getHeight();
        }
        assertEquals(height, replies.getHeight());

        ScreenTests.logIn();
        try {
            ((EditText) page.findViewById(R.id.edit_comment_edit_content)).setText("这篇新闻很有用");
            page.findViewById(R.id.text_comment_edit_submit).performClick();
            assertTrue(ScreenTests.waitForText(page.findViewById(R.id.recyler_comm_list_view), "这篇新闻很有用"));
        } finally {
            UserManager.getInstance().logout();
        }
    }
}
