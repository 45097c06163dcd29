package com.github.mzule.activityrouter.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.github.mzule.activityrouter.annotation.Router;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoutersTest {

    @Router({"sample/detail", "sample"})
    public static class VideoActivity extends Activity {
    }

    private Activity launcher() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).addOrUpdateActivity(new android.content.pm.ActivityInfo() {{
            name = VideoActivity.class.getName();
            packageName = app.getPackageName();
        }});
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void opensTheAnnotatedActivityWithTheQueryAsExtras() {
        Activity activity = launcher();
        assertTrue(Routers.open(activity, "wzry4399://sample/detail?id=15&title=%E8%A7%86%E9%A2%91&url=http://h.example/a.html?tab=2"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, VideoActivity.class), started.getComponent());
        assertEquals("15", started.getStringExtra("id"));
        assertEquals("视频", started.getStringExtra("title"));
        assertEquals("http://h.example/a.html?tab=2", started.getStringExtra("url"));
    }

    @Test
    public void leavesUnknownRoutesAlone() {
        Activity activity = launcher();
        assertFalse(Routers.open(activity, "wzry4399://sample/none?id=1"));
        assertFalse(Routers.open(activity, "http://h.example/page"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(Routers.open(activity, "wzry4399://sample"));
        assertEquals(VideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
