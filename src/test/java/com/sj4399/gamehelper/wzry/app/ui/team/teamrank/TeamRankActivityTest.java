package com.sj4399.gamehelper.wzry.app.ui.team.teamrank;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.github.mzule.activityrouter.router.Routers;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** The team ranking opened from its route shows the ranked teams from the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class TeamRankActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void rankingRouteShowsTheRankedTeams() throws Exception {
        // The treasure box shakes for as long as the screen shows; frames come as time passes, as
        // on a device, rather than each frame moving the clock on (which never lets the looper idle).
        ShadowChoreographer.setPaused(true);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(Routers.open(from, "wzry4399://team/ranking"));
        TeamRankActivity rank = ScreenTests.next(TeamRankActivity.class);
        ScreenTests.waitForView(rank, "峡谷联盟");
        ScreenTests.waitForView(rank, "上周荣誉积分：20");
    }
}
