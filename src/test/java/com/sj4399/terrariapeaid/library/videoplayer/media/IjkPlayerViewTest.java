/*
 * Checks IjkPlayerView's play, fullscreen and back behaviour inside a Robolectric activity. After
 * _togglePlayStatus, the play button and thumbnail must be hidden. A landscape configuration
 * stretches the view to MATCH_PARENT height and makes onBackPressed consume back. A portrait
 * configuration restores the 400 px height and lets back pass through. Configuration changes are
 * fed to configurationChanged directly, and init runs only after the view is the activity's
 * content.
 */
package com.sj4399.terrariapeaid.library.videoplayer.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IjkPlayerViewTest {

    @Test
    public void playsThenGoesFullscreenAndBackComesOutOfIt() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before any player code runs, so reads of nativeLibraryDir see an existing folder of
        // this app.
        app.getApplicationInfo().nativeLibraryDir = app.getCacheDir().getAbsolutePath();
        Fresco.initialize(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IjkPlayerView player = new IjkPlayerView(activity);
        // A fixed height of 400 px, which portrait mode must restore after fullscreen's
        // MATCH_PARENT.
        activity.setContentView(player, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 400));
        player.init();
        // Only view state is checked afterwards, not whether the path actually plays.
        player.setTitle("视频").enableOrientation().setVideoPath("http://127.0.0.1:9/a.mp4").setMediaQuality(2);
        player._togglePlayStatus();
        assertEquals(View.GONE, player.mImagePlayerButton.getVisibility());
        assertEquals(View.GONE, player.mPlayerThumb.getVisibility());

        Configuration landscape = new Configuration();
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        player.configurationChanged(landscape);
        assertEquals(FrameLayout.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);
        // In fullscreen, the player consumes back.
        assertTrue(player.onBackPressed());

        Configuration portrait = new Configuration();
        portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
        player.configurationChanged(portrait);
        assertEquals(400, player.getLayoutParams().height);
        // At normal size, back is left to the activity.
        assertFalse(player.onBackPressed());
    }
}
