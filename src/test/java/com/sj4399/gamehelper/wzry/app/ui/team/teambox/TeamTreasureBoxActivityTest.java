package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.team.ScreenTestSupport.findText;

import android.view.View;

import com.sj4399.gamehelper.wzry.app.ui.team.ScreenTestSupport;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The team's treasure box: a reward that is due is offered, and taking it marks it as received.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class TeamTreasureBoxActivityTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        server = ScreenTestSupport.startServer();
    }

    @After
    public void tearDown() {
        ScreenTestSupport.stopServer(server);
    }

    @Test
    public void aDueRewardIsTakenAndThenShownAsReceived() throws Exception {
        TeamTreasureBoxActivity activity = Robolectric.buildActivity(TeamTreasureBoxActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        ScreenTestSupport.waitFor(root, () -> findText(root, "领取奖励") != null);

        findText(root, "领取奖励").performClick();
        ScreenTestSupport.waitFor(root, () -> findText(root, "奖励已领取") != null);
    }
}
