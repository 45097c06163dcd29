package com.sj4399.gamehelper.wzry.app.ui.team.teamfind;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.team.ScreenTestSupport.findText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.sj4399.gamehelper.wzry.app.ui.team.ScreenTestSupport;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail.TeamDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.TeamFindActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Finding a team: the list shows the server's teams, a row opens that team's detail, and the
 * detail offers the join request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class TeamFindActivityTest {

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
    public void teamsAreListedAndARowOpensItsDetail() throws Exception {
        final TeamFindActivity activity = Robolectric.buildActivity(TeamFindActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        ScreenTestSupport.waitFor(root, () -> findText(root, "王者之师") != null);

        ScreenTestSupport.clickRow(findText(root, "峡谷联盟"));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("team_id"));

        final TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, opened).setup().get();
        final View detailRoot = detail.getWindow().getDecorView();
        ScreenTestSupport.waitFor(detailRoot, () -> findText(detailRoot, "简短介绍一") != null);
    }
}
