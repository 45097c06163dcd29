package com.sj4399.gamehelper.wzry.app.ui.home.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class HonorGameActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** J07: the game page's carousel opens its pictures in the preview at their places, also after a rebind, and its video in the player. */
    @Test
    public void carouselOpensThePicturePreviewAndTheVideo() throws Exception {
        HonorGameActivity game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        RecyclerView carousel = (RecyclerView) game.findViewById(R.id.recyler_comm_list_view);

        carousel.getChildAt(1).performClick();
        Intent preview = shadowOf(game).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        PicturePreviewActivity pictures = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        assertEquals("2 / 2", ((TextView) pictures.findViewById(R.id.text_total_num)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pictures.findViewById(R.id.pdv_webimage_view).getHeight() > 0);

        carousel.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        carousel.getChildAt(0).performClick();
        preview = shadowOf(game).getNextStartedActivity();
        pictures = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        assertEquals("1 / 2", ((TextView) pictures.findViewById(R.id.text_total_num)).getText().toString());

        carousel.getChildAt(2).performClick();
        Intent video = shadowOf(game).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), video.getComponent().getClassName());
        assertTrue(video.getStringExtra("url").endsWith("/video/1.mp4"));
    }

    /** When the game data fails, the page shows no download bar or game head, and 点击重试 loads them. */
    @Test
    public void retryAfterAnErrorLoadsTheGameData() throws Exception {
        HonorGameActivity game;
        try (AutoCloseable none = ScreenTests.serveOnly()) {
            game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
            assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "点击重试"));
            assertFalse(game.findViewById(R.id.flayout_gamemgr_bottom_button).isShown());
        }
        ScreenTests.click(ScreenTests.findText(game.getWindow().getDecorView(), "点击重试"));
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        assertTrue(game.findViewById(R.id.flayout_gamemgr_bottom_button).isShown());
        assertTrue(game.findViewById(R.id.rlayout_game_detail_top).isShown());
    }

    /** J07, J37: the finished download of 下载 leaves both buttons at 下载完成，立即安装 and opens one install screen. */
    @Test
    public void finishedDownloadOpensOneInstallScreen() throws Exception {
        HonorGameActivity game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        ProgressButton bottom = game.findViewById(R.id.progressbtn_gamemgr_game_download);
        ProgressButton top = game.findViewById(R.id.progressbtn_game_detail_top_download);
        ScreenTests.click(bottom);
        ScreenTests.runUntil(() -> bottom.getState() == ProgressButton.FINISHED);
        assertEquals(ProgressButton.FINISHED, top.getState());
        int opened = 0;
        while (shadowOf(game).getNextStartedActivity() != null) {
            opened++;
        }
        assertEquals(1, opened);
    }
}
