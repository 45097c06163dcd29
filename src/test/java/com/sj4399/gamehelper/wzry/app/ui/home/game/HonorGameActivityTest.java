/*
 * Tests HonorGameActivity, the game page, with data from the server that ScreenTests.startServer
 * runs. It covers the carousel opening the picture preview and the video player, the retry after a
 * failed load, a download ending in one install screen, and an update started after the home list
 * was reloaded. ScreenTests.serveOnly swaps in a different set of served data for the length of a
 * try-with-resources block. The retry test relies on the normal data being back once that block
 * has closed. Downloads are followed through ProgressButton states and DownloadManager2 status,
 * and install screens are counted with ScreenTests.startedActivities.
 */
package com.sj4399.gamehelper.wzry.app.ui.home.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.home.HomeIndexFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.hot.HomeHotFragment;
import com.sj4399.gamehelper.wzry.app.ui.home.game.picturepreview.PicturePreviewActivity;
import com.sj4399.gamehelper.wzry.app.ui.home.game.video.PlayerVideoActivity;
import com.sj4399.gamehelper.wzry.app.ui.main.MainActivity;
import com.sj4399.gamehelper.wzry.app.widget.ProgressButton;
import com.sj4399.gamehelper.wzry.core.download.DownloadManager2;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class HonorGameActivityTest {

    /**
     * Runs once before all tests, so the four tests share one server.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    /** The game page's carousel opens its pictures in the preview at their places, also after a rebind, and its video in the player. */
    @Test
    public void carouselOpensThePicturePreviewAndTheVideo() throws Exception {
        HonorGameActivity game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
        // Waiting for the second screenshot's caption makes sure the carousel's items are bound
        // before children are clicked by index.
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        // The carousel's children are read by position: child 0 and child 1 are the two pictures,
        // and child 2 is the video.
        RecyclerView carousel = (RecyclerView) game.findViewById(R.id.recyler_comm_list_view);

        // Child 1 is the second picture, so the preview's counter must read "2 / 2".
        carousel.getChildAt(1).performClick();
        Intent preview = shadowOf(game).getNextStartedActivity();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is built from the recorded intent because Robolectric records the start and
        // does not launch the activity itself.
        PicturePreviewActivity pictures = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        assertEquals("2 / 2", ((TextView) pictures.findViewById(R.id.text_total_num)).getText().toString());
        // Idling runs the posted layout, so the picture view has a height when it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pictures.findViewById(R.id.pdv_webimage_view).getHeight() > 0);

        // After a full rebind, clicking child 0 must still open the first picture, which the
        // counter shows as "1 / 2".
        carousel.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        carousel.getChildAt(0).performClick();
        preview = shadowOf(game).getNextStartedActivity();
        pictures = Robolectric.buildActivity(PicturePreviewActivity.class, preview).setup().get();
        assertEquals("1 / 2", ((TextView) pictures.findViewById(R.id.text_total_num)).getText().toString());

        carousel.getChildAt(2).performClick();
        // The controller is kept because the full-screen helpers below take it together with the
        // player's view.
        ActivityController<PlayerVideoActivity> playing = ScreenTests.nextScreen(PlayerVideoActivity.class);
        PlayerVideoActivity player = playing.get();
        // The player receives the served video's address as its "url" extra.
        assertTrue(player.getIntent().getStringExtra("url").endsWith("/video/1.mp4"));

        // On mobile data 继续观看 plays the video. Its full-screen button turns the screen, which
        // keeps playing in landscape with no second question; back returns it to portrait first.
        ViewGroup view = player.findViewById(R.id.player_video_view);
        ScreenTests.playFullScreen(playing, view);
        ScreenTests.backToPortrait(playing, view);
    }

    /** When the game data fails, the page shows no download bar or game head, and 点击重试 loads them. */
    @Test
    public void retryAfterAnErrorLoadsTheGameData() throws Exception {
        HonorGameActivity game;
        // Inside this block the game data does not load, so the page shows 点击重试 and hides its
        // download bar.
        try (AutoCloseable none = ScreenTests.serveOnly()) {
            game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
            assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "点击重试"));
            assertFalse(game.findViewById(R.id.flayout_gamemgr_bottom_button).isShown());
        }
        // This click happens after the block has closed, so the retry reaches the normal data and
        // both the bar and the game head appear.
        ScreenTests.click(ScreenTests.findText(game.getWindow().getDecorView(), "点击重试"));
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        assertTrue(game.findViewById(R.id.flayout_gamemgr_bottom_button).isShown());
        assertTrue(game.findViewById(R.id.rlayout_game_detail_top).isShown());
    }

    /** The finished download of 下载 leaves both buttons at 下载完成，立即安装 and opens one install screen. */
    @Test
    public void finishedDownloadOpensOneInstallScreen() throws Exception {
        HonorGameActivity game = Robolectric.buildActivity(HonorGameActivity.class).setup().get();
        assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
        // Both buttons reflect the same download, so the top one is checked after only the bottom
        // one is clicked.
        ProgressButton bottom = game.findViewById(R.id.progressbtn_gamemgr_game_download);
        ProgressButton top = game.findViewById(R.id.progressbtn_game_detail_top_download);
        ScreenTests.click(bottom);
        // runUntil keeps running work until the bottom button reports FINISHED.
        ScreenTests.runUntil(() -> bottom.getState() == ProgressButton.FINISHED);
        assertEquals(ProgressButton.FINISHED, top.getState());
        // Exactly one activity was started, the install screen; a second one would mean the
        // finished download opened installation twice.
        assertEquals(1, ScreenTests.startedActivities());
    }

    /** After the home list is pulled down to a newer apk address, 更新 → 立即更新 on the game page downloads once and opens one install screen; the address the list had before is not fetched. */
    @Test
    public void updateAfterAHomeReloadDownloadsOnce() throws Exception {
        // Registers the game's package as installed with versionCode 0, so the download button's
        // click below shows the update dialog.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.tencent.tmgp.sgame";
        installed.versionCode = 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // serveOnly takes a path followed by content, and may take several such pairs. Here the
        // home data has its game.apk address changed to old.apk, and old.apk itself is served with
        // the body "old".
        try (AutoCloseable before = ScreenTests.serveOnly("service/index/gethome.json",
                ScreenTests.dataFile("service/index/gethome.json").replace("game.apk", "old.apk"), "download/old.apk", "old")) {
            // This is the address the home list holds before the reload; it must never get a
            // download entry.
            String oldUrl = System.getProperty("wzry.server") + "download/old.apk";
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The home page's fragment carries the tag "0", matching the first bottom tab.
            HomeIndexFragment home = (HomeIndexFragment) main.getSupportFragmentManager().findFragmentByTag("0");
            ScreenTests.runUntil(() -> {
                HomeHotFragment page = ScreenTests.homePage(home, HomeHotFragment.class);
                return page != null && ScreenTests.findText(page.getView(), "峡谷对决") != null;
            });
            HomeHotFragment hot = ScreenTests.homePage(home, HomeHotFragment.class);

            // The server now publishes another apk address; the list is pulled down and its dialog closed.
            ScreenTests.startServer();
            SwipeRefreshLayout refresh = hot.getView().findViewById(R.id.srf_comm_refresh_layout);
            // Setting the refreshing flag and then calling onRefresh directly stands in for a
            // pull-down gesture. The wait ends once the reload has cleared that flag.
            refresh.setRefreshing(true);
            hot.onRefresh();
            ScreenTests.runUntil(() -> !refresh.isRefreshing());
            // The reload shows a dialog tagged "update" in the hot page's child fragment manager.
            // It is closed so that the list row can be tapped.
            DialogFragment homeDialog = (DialogFragment) hot.getChildFragmentManager().findFragmentByTag("update");
            ScreenTests.click(homeDialog.getDialog().findViewById(R.id.image_dialog_kingglory_close));

            ScreenTests.click(ScreenTests.findText(hot.getView(), "峡谷对决"));
            HonorGameActivity game = ScreenTests.next(HonorGameActivity.class);
            assertTrue(ScreenTests.waitForText(game.getWindow().getDecorView(), "游戏截图二"));
            ProgressButton bottom = game.findViewById(R.id.progressbtn_gamemgr_game_download);
            ScreenTests.click(bottom);
            // The game page's own dialog is tagged "update" as well, but it belongs to the
            // activity's fragment manager.
            DialogFragment dialog = (DialogFragment) game.getSupportFragmentManager().findFragmentByTag("update");
            ScreenTests.click(ScreenTests.findText(dialog.getDialog().getWindow().getDecorView(), "立即更新"));
            // Until the game's download has finished and the old address's is not waiting or running.
            ScreenTests.runUntil(() -> bottom.getState() == ProgressButton.FINISHED
                    && DownloadManager2.getInstance().getStatus(oldUrl) <= DownloadManager2.STATUS_INVALID);
            // One more idle runs any posted steps, such as starting the install screen, before the
            // started activities are counted.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, ScreenTests.startedActivities());
            // STATUS_INVALID means the old address has no download at all, neither finished nor
            // started.
            assertEquals(DownloadManager2.STATUS_INVALID, DownloadManager2.getInstance().getStatus(oldUrl));
        }
    }
}
