package com.sj4399.gamehelper.wzry.app.ui.video;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.ui.videocategory.VideoCategoryActivity;
import com.sj4399.gamehelper.wzry.app.ui.videodetails.VideoDetailsActivity;
import com.sj4399.gamehelper.wzry.app.ui.videogroup.VideoGroupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import java.util.Collections;

/**
 * J13: the video tab of the main screen with its sections, categories and list, a video's detail
 * with its comments, a category's videos and a group's videos, all from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class HomeVideoFragmentTest {

    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void videoTabShowsTheIndexAndOpensAVideoWithItsComments() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.llayout_main_bottombar_video).performClick();

        ScreenTests.waitForView(main, "英雄教学");
        assertEquals(2, Collections.frequency(ScreenTests.texts(main.getWindow().getDecorView()), "全部"));
        ScreenTests.click(ScreenTests.waitForView(main, "赛事"));
        VideoCategoryActivity category = ScreenTests.next(VideoCategoryActivity.class);
        ScreenTests.waitForView(category, "妲己连招演示");

        ScreenTests.click(ScreenTests.waitForView(main, "高光集锦"));
        VideoDetailsActivity detail = ScreenTests.next(VideoDetailsActivity.class);
        ScreenTests.waitForView(detail, "简短介绍一");
        ScreenTests.waitForView(detail, detail.getString(R.string.video_detail_title));
        detail.findViewById(R.id.layout_videodetail_tab_comment).performClick();
        ScreenTests.waitForView(detail, "今天又上了一颗星，开心！");
    }

    @Test
    public void groupShowsItsHeaderAndVideos() throws Exception {
        Intent intent = new Intent().putExtra("id", "2");
        VideoGroupActivity group = Robolectric.buildActivity(VideoGroupActivity.class, intent).setup().get();

        ScreenTests.waitForView(group, "简短介绍一");
        ScreenTests.click(ScreenTests.waitForView(group, "妲己连招演示"));
        assertEquals("2", ScreenTests.next(VideoDetailsActivity.class).getIntent().getStringExtra("id"));
    }
}
