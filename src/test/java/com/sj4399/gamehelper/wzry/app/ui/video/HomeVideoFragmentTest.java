/*
 * Robolectric tests of the video screens, all fed by the HTTP server that ScreenTests starts. The
 * first test goes from the main screen's video tab to a category list and then to a video's
 * detail. There it switches to the comments, plays the video full screen and comes back to
 * portrait. The second test builds a group screen from an id extra and checks the id handed on to
 * the detail it opens. Each screen started by a click is read back through ScreenTests.next. Where
 * later steps need the controller for configuration changes, nextScreen is used instead.
 */
package com.sj4399.gamehelper.wzry.app.ui.video;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.videocategory.VideoCategoryActivity;
import com.sj4399.gamehelper.wzry.app.ui.videodetails.VideoDetailsActivity;
import com.sj4399.gamehelper.wzry.app.ui.videogroup.VideoGroupActivity;
import com.sj4399.terrariapeaid.library.videoplayer.media.IjkPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import java.util.Collections;

/**
 * The video tab of the main screen with its sections, categories and list, a video's detail
 * with its comments, a category's videos and a group's videos, all from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeVideoFragmentTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test rather than once per class, so the server is up whichever order
        // JUnit runs the two tests in.
        ScreenTests.startServer();
    }

    @Test
    public void videoTabShowsTheIndexAndOpensAVideoWithItsComments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switching tabs through the bottom bar's click handler is what makes the video fragment
        // load its index.
        main.findViewById(R.id.llayout_main_bottombar_video).performClick();

        ScreenTests.waitForView(main, "英雄教学");
        // Counts every text under the decor view that reads exactly 全部. A section header that is
        // repeated or missing changes the count away from 2.
        assertEquals(2, Collections.frequency(ScreenTests.texts(main.getWindow().getDecorView()), "全部"));
        ScreenTests.click(ScreenTests.waitForView(main, "赛事"));
        // next returns the activity started by the click, so its own list can be awaited before
        // the test goes back to the main screen's views.
        VideoCategoryActivity category = ScreenTests.next(VideoCategoryActivity.class);
        ScreenTests.waitForView(category, "妲己连招演示");

        // The main activity's views stay live after the category screen starts, so the test can
        // keep clicking them to open a video.
        ScreenTests.click(ScreenTests.waitForView(main, "高光集锦"));
        // The controller is kept, not only the activity, because playFullScreen and backToPortrait
        // take it to drive the orientation changes.
        ActivityController<VideoDetailsActivity> details = ScreenTests.nextScreen(VideoDetailsActivity.class);
        VideoDetailsActivity detail = details.get();
        ScreenTests.waitForView(detail, "简短介绍一");
        // The title is read from the app's string resource, so the check follows whatever text
        // that resource holds.
        ScreenTests.waitForView(detail, detail.getString(R.string.video_detail_title));
        detail.findViewById(R.id.layout_videodetail_tab_comment).performClick();
        ScreenTests.waitForView(detail, "今天又上了一颗星，开心！");

        // 继续观看 on mobile data plays the video. Its full-screen button turns the page, which keeps
        // playing with the player across the screen and both bars hidden; back returns to portrait.
        View guide = detail.findViewById(R.id.rlayout_video_details_guide);
        // The guide is clicked away only when it is shown, so the test passes whether or not the
        // detail screen shows it on this run.
        if (guide.isShown()) {
            ScreenTests.click(guide);
        }
        IjkPlayerView player = detail.findViewById(R.id.details_playerview);
        // The play circle is the player's own field, clicked directly to start playback before
        // going full screen.
        ScreenTests.click(player.mIvPlayCircle);
        ScreenTests.playFullScreen(details, player);
        // Masking with the flag keeps other system UI bits out of the check: the result equals the
        // flag only when full screen is set.
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN, detail.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertEquals(View.GONE, detail.findViewById(R.id.input_comment_layout).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rlayout_video_detail_share).getVisibility());
        ScreenTests.backToPortrait(details, player);
        // After returning to portrait the share bar must be visible again, not merely its
        // visibility field reset.
        assertTrue(detail.findViewById(R.id.rlayout_video_detail_share).isShown());
    }

    @Test
    public void groupShowsItsHeaderAndVideos() throws Exception {
        // Group 2 is requested through a string extra named id; the detail the group opens is
        // later expected to carry the id "2".
        Intent intent = new Intent().putExtra("id", "2");
        VideoGroupActivity group = Robolectric.buildActivity(VideoGroupActivity.class, intent).setup().get();

        ScreenTests.waitForView(group, "简短介绍一");
        ScreenTests.click(ScreenTests.waitForView(group, "妲己连招演示"));
        // The detail screen is built from the intent the click started, and its string extra id
        // must be "2".
        assertEquals("2", ScreenTests.next(VideoDetailsActivity.class).getIntent().getStringExtra("id"));
    }
}
