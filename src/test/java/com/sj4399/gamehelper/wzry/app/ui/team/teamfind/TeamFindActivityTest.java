/*
 * Robolectric tests of finding a team: the list, its search entry, a team's detail screen and the
 * join request sent from that detail. Both tests use the stub server started once for the class.
 * The join test signs in by itself and, for the length of a try-with-resources block, has
 * serveOnly answer with edited user, detail and join responses, so the user has no team. It always
 * logs out in finally, since the class has no @After.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamfind;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import com.sj4399.gamehelper.wzry.R;

import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.detail.TeamDetailActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.find.TeamFindActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.request.TeamRequestActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamfind.search.TeamSearchActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Finding a team: the list shows the server's teams, a row opens that team's detail, and the
 * detail offers the join request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class TeamFindActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before both tests, so they share one stub server.
        ScreenTests.startServer();
    }

    @Test
    public void teamsAreListedAndARowOpensItsDetail() throws Exception {
        final TeamFindActivity activity = Robolectric.buildActivity(TeamFindActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits for the server's teams before anything on the list is checked.
        ScreenTests.runUntil(() -> findText(root, "王者之师") != null);
        // The toolbar's first child is taken as the back button; it must be an ImageView that is
        // shown and has an image.
        ImageView back = (ImageView) ((ViewGroup) activity.findViewById(R.id.toolbar)).getChildAt(0);
        assertTrue(back.isShown());
        assertNotNull(back.getDrawable());
        assertNotNull(findText(root, "发现战队"));
        // The search row must open TeamSearchActivity, whose input shows the hint "搜索战队".
        ScreenTests.click(activity.findViewById(R.id.llayout_team_search));
        EditText search = ScreenTests.next(TeamSearchActivity.class).findViewById(R.id.edit_search_input);
        assertEquals("搜索战队", search.getHint().toString());

        ScreenTests.click(findText(root, "峡谷联盟"));
        // The row's tap is read back as the next started intent rather than as a running screen.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(TeamDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping "峡谷联盟" must pass "team_id" "2".
        assertEquals("2", opened.getStringExtra("team_id"));

        // The same intent builds the detail screen directly, so it receives exactly the extras the
        // list sent.
        final TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, opened).setup().get();
        final View detailRoot = detail.getWindow().getDecorView();
        ScreenTests.runUntil(() -> findText(detailRoot, "简短介绍一") != null);
        // A height above zero means "进入战队" has been laid out, not just added to the tree.
        assertTrue(findText(detailRoot, "进入战队").getHeight() > 0);
        ImageView detailBack = detail.findViewById(R.id.image_detail_back);
        assertNotNull(detailBack.getDrawable());
        // The back button must finish the detail screen.
        detailBack.performClick();
        assertTrue(detail.isFinishing());
    }

    /**
     * A user in no team asks to join 峡谷联盟 and turns the phone while the request is sent;
     * the recreated screen drops the late answer, and a request sent from it is taken and closes it.
     */
    @Test
    public void aJoinRequestTurnedWhileSendingDropsItsLateAnswer() throws Exception {
        // Signs in here because this test alone needs a user; the finally block signs out.
        ScreenTests.logIn();
        // Three answers are served: the user's "corpsId" changed from "1" to "0", the detail's
        // "status" changed from "1" to "0", and the join answer as it stands.
        try (AutoCloseable teamless = ScreenTests.serveOnly(
                "service/user/UserInfo.json", ScreenTests.dataFile("service/user/UserInfo.json").replace("\"corpsId\": \"1\"", "\"corpsId\": \"0\""),
                "service/corps/Detail.json", ScreenTests.dataFile("service/corps/Detail.json").replace("\"status\": \"1\"", "\"status\": \"0\""),
                "service/corps/Join.json", ScreenTests.dataFile("service/corps/Join.json"))) {
            // The user info is reloaded from the edited answer, and the test waits until hasCorps
            // turns false.
            UserManager.getInstance().refreshUserStoreInfo();
            ScreenTests.runUntil(() -> !UserManager.getInstance().hasCorps());
            Intent intent = new Intent().putExtra("team_id", "2");
            TeamDetailActivity detail = Robolectric.buildActivity(TeamDetailActivity.class, intent).setup().get();
            // Waits for "申请加入" to appear, then taps it to open the request screen.
            ScreenTests.click(ScreenTests.waitForView(detail, "申请加入"));
            ActivityController<TeamRequestActivity> request = ScreenTests.nextScreen(TeamRequestActivity.class);

            assertEquals("[]", ScreenTests.crashesFromLateAnswers(() -> {
                request.get().<EditText>findViewById(R.id.edit_team_join_reason).setText("转屏再申请");
                ScreenTests.click(request.get().findViewById(R.id.text_team_request_send));
                // The "申请提交中…" dialog must be showing, so the join answer is still pending when
                // the screen turns.
                assertTrue(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请提交中…").isShown());
                ScreenTests.turn(request, "land");
            }).toString());

            // The reason is typed again on the recreated activity from request.get() before it is
            // sent.
            request.get().<EditText>findViewById(R.id.edit_team_join_reason).setText("转屏再申请");
            ScreenTests.click(request.get().findViewById(R.id.text_team_request_send));
            ScreenTests.runUntil(() -> request.get().isFinishing());
            // The request screen must finish and show the toast "评论发表成功".
            assertEquals("评论发表成功", ShadowToast.getTextOfLatestToast());
        } finally {
            // Signs out even when an assertion fails, since the class has no @After.
            UserManager.getInstance().logout();
        }
    }
}
