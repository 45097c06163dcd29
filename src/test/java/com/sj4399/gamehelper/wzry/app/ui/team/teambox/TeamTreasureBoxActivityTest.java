/*
 * Opens the team treasure box without logging in, waits for the due reward's 領取奖励 button to load,
 * taps it and waits for 奖励已领取.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teambox;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;

import android.view.View;


import org.junit.BeforeClass;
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

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void aDueRewardIsTakenAndThenShownAsReceived() throws Exception {
        TeamTreasureBoxActivity activity = Robolectric.buildActivity(TeamTreasureBoxActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // This is polled because the reward loads after setup. The click then waits for the
        // received label rather than checking at once, since the reply arrives asynchronously.
        ScreenTests.runUntil(() -> findText(root, "领取奖励") != null);

        findText(root, "领取奖励").performClick();
        ScreenTests.runUntil(() -> findText(root, "奖励已领取") != null);
    }
}
