/*
 * Robolectric tests of the team chat and the screens it leads to, all answered by the stub server
 * that startServer launches once for the class. Each test starts signed in through logIn and ends
 * signed out through logOut, so no login carries over between tests. Every test reaches the chat
 * through openTeamChatFromTheFeed, the way a user does, and the member tests continue through
 * openMemberList. Popups and toasts are read back from Robolectric's latest-shown records, so each
 * check has to follow the tap that raised them.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWMessage;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.dynamic.list.HomeDynamicFragmentTest;
import com.sj4399.gamehelper.wzry.app.ui.team.teamapplylist.TeamApplyListActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.teamreport.ChattingReportActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammanager.TeamManagerActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teammemberlist.TeamMemberListActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.List;

/**
 * Team chat, opened from the feed's team button: a typed message is sent and shows, and another
 * member's message offers report on a long press, which opens the report screen that sends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ChattingTeamActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before all tests in the class, so every test talks to the same stub server.
        ScreenTests.startServer();
    }

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so each test starts from a signed-in user.
        ScreenTests.logIn();
    }

    @After
    public void logOut() {
        // Clears the signed-in user after each test, so the next test's logIn starts fresh.
        UserManager.getInstance().logout();
    }

    @Test
    public void aTypedMessageShowsAndAnotherMembersCanBeReported() throws Exception {
        // The chat is reached from the feed rather than built directly, so the feed's team button
        // is part of each test.
        ChattingTeamActivity chat = openTeamChatFromTheFeed();
        View root = chat.getWindow().getDecorView();
        // Waiting for the team name makes sure the chat has loaded before its views are checked.
        assertTrue(ScreenTests.waitForText(root, "王者之师"));
        assertEquals(View.GONE, chat.findViewById(R.id.chatting_team_ban_cover).getVisibility());

        // The input is whichever view holds focus once the chat opens, so this cast fails if focus
        // lands anywhere else.
        EditText input = (EditText) root.findFocus();
        input.setText("今晚开黑");
        ScreenTests.click(findText(root, "发送"));
        // Requires the sent text to be both present and laid out with a height, so a row that
        // exists but was never measured does not pass.
        ScreenTests.runUntil(() -> findText(root, "今晚开黑") != null && findText(root, "今晚开黑").getHeight() > 0);
        assertTrue(input.getHeight() > 0);
        // After sending, the input must still be laid out and must be empty.
        assertEquals("", input.getText().toString());

        // The incoming message is put straight into the IM conversation service for tribe
        // conversation 1, with sender "2", so no server round trip is needed.
        IYWConversationService conversations = IMManager.getInstance().getImKit().getConversationService();
        conversations.receiveMessage(conversations.getTribeConversation(1),
                new YWMessage("2", YWMessage.SUB_TYPE_TEXT, "来了", System.currentTimeMillis()));
        ScreenTests.runUntil(() -> findText(root, "来了") != null);
        findText(root, "来了").performLongClick();
        // The popup may appear only after queued work runs, so the test waits for it instead of
        // reading it at once.
        ScreenTests.runUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ScreenTests.click(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "举报"));
        // nextScreen returns the controller, not the activity, so the report screen can be turned
        // later and reporting.get() then gives the recreated activity.
        ActivityController<ChattingReportActivity> reporting = ScreenTests.nextScreen(ChattingReportActivity.class);
        ChattingReportActivity report = reporting.get();
        // Waiting for "广告骚扰" makes sure the report reasons have loaded.
        assertTrue(ScreenTests.waitForText(report.getWindow().getDecorView(), "广告骚扰"));
        View title = findText(report.getWindow().getDecorView(), "举报");
        // The title, the back button and the submit button must share one parent, so all three sit
        // in the same bar.
        assertEquals(title.getParent(), report.findViewById(R.id.chatting_private_back_btn).getParent());
        assertEquals(title.getParent(), report.findViewById(R.id.chatting_report_submit_btn).getParent());
        EditText reason = report.findViewById(R.id.chatting_report_edit_text);
        // The reason field must be found inside llayout_root as well as from the activity.
        assertEquals(reason, report.findViewById(R.id.llayout_root).findViewById(R.id.chatting_report_edit_text));
        reason.setText("刷屏");
        // The counter follows the text length: "刷屏" has 2 characters, so it reads "已输入2字".
        assertEquals("已输入2字", ((TextView) report.findViewById(R.id.chatting_report_input_limit_number)).getText().toString());

        // A report turned while it is sent drops its late answer; sent again, it closes the screen.
        assertEquals("[]", ScreenTests.crashesFromLateAnswers(() -> {
            // Picks the first reason and submits, then turns the screen while the answer is still
            // outstanding.
            ScreenTests.click(report.findViewById(R.id.chatting_report_item_0));
            ScreenTests.click(report.findViewById(R.id.chatting_report_submit_btn));
            ScreenTests.turn(reporting, "land");
        }).toString());
        // Views are looked up again through reporting.get(), because report still points at the
        // activity the turn destroyed.
        ScreenTests.click(reporting.get().findViewById(R.id.chatting_report_item_0));
        ScreenTests.click(reporting.get().findViewById(R.id.chatting_report_submit_btn));
        // The screen must finish first; only then is the latest toast checked.
        ScreenTests.runUntil(() -> reporting.get().isFinishing());
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * From the team chat's member entry: the captain's long press on a member offers the ban,
     * the vice-captain and the move-out rows on the popup's own opaque background, and moving the
     * member out takes its row away.
     */
    @Test
    public void theCaptainMovesAMemberOutFromItsLongPressPopup() throws Exception {
        // The member list is opened from a fresh chat, and openMemberList has already waited for
        // "阿飞".
        TeamMemberListActivity members = openMemberList(openTeamChatFromTheFeed());
        View root = members.getWindow().getDecorView();
        RecyclerView list = root.findViewById(R.id.recyler_comm_list_view);
        // Long-pressing the row at adapter position 1 raises the popup; the test later expects
        // "阿飞" to leave the list.
        list.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertNotNull(findText(popup, "禁言"));
        assertNotNull(findText(popup, "取消副队长"));
        // The popup's background drawable must report itself opaque.
        assertEquals(PixelFormat.OPAQUE, popup.getBackground().getOpacity());
        ScreenTests.click(findText(popup, "移出战队"));
        // Waits until "阿飞" is gone from the whole tree, not just from the visible rows.
        ScreenTests.runUntil(() -> findText(root, "阿飞") == null);
        assertEquals("已移出战队", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Naming and cancelling a vice captain changes that member's row only; the captain keeps
     * the apply list when the team chat is opened again.
     */
    @Test
    public void theCaptainKeepsTheApplyListAfterNamingAndCancellingAViceCaptain() throws Exception {
        // The chat is kept so it can be finished before the chat is opened again.
        ChattingTeamActivity chat = openTeamChatFromTheFeed();
        TeamMemberListActivity members = openMemberList(chat);
        RecyclerView list = members.findViewById(R.id.recyler_comm_list_view);
        // The same row gets naming and then cancelling, so the second pass undoes the first.
        for (String action : new String[]{"任命副队长", "取消副队长"}) {
            // A new popup comes with each long press, so its content is read again on every pass.
            list.findViewHolderForAdapterPosition(2).itemView.performLongClick();
            View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ScreenTests.click(findText(popup, action));
            // Checks for null first, since no toast may have shown yet; "任命副队长" expects "已任命为副队长",
            // and any other action expects "已取消副队长".
            ScreenTests.runUntil(() -> ShadowToast.getTextOfLatestToast() != null
                    && ShadowToast.getTextOfLatestToast().equals(action.equals("任命副队长") ? "已任命为副队长" : "已取消副队长"));
        }
        // Both screens are finished, so the chat opened next is a fresh one built from the feed.
        members.finish();
        chat.finish();
        View again = openTeamChatFromTheFeed().getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(again, "王者之师"));
        // isShown holds only when the view and every ancestor are visible.
        assertTrue(findText(again, "申请列表").isShown());
    }

    /** The captain's 申请列表 closed while it still shows 加载中… drops its late answer, with no crash. */
    @Test
    public void theApplyListClosedWhileLoadingDropsItsLateAnswer() throws Exception {
        // waitForView returns the "申请列表" view once it appears in the chat.
        TextView applyList = ScreenTests.waitForView(openTeamChatFromTheFeed(), "申请列表");
        List<Throwable> crashes = ScreenTests.crashesFromLateAnswers(() -> {
            ScreenTests.click(applyList);
            ActivityController<TeamApplyListActivity> apply = ScreenTests.nextScreen(TeamApplyListActivity.class);
            // The list must still show "加载中…" here, so its answer is still outstanding when the
            // screen closes.
            assertTrue(findText(apply.get().getWindow().getDecorView(), "加载中…").isShown());
            // Going back and then driving pause, stop and destroy leaves the late answer arriving
            // at a destroyed activity.
            apply.get().onBackPressed();
            apply.pause().stop().destroy();
        });
        // "[]" is how an empty list of crashes prints.
        assertEquals("[]", crashes.toString());
    }

    /**
     * The captain's team manager, opened from the chat's team picture, offers 拍照 for a new
     * avatar; recreated (turned) while the camera is open, it takes the camera's answer without a crash.
     */
    @Test
    public void theTeamManagerRecreatedWhileTheCameraIsOpenTakesItsAnswer() throws Exception {
        ChattingTeamActivity chat = openTeamChatFromTheFeed();
        ScreenTests.waitForView(chat, "王者之师");
        // The team picture with id chatting_team_protrait is what opens the manager.
        ScreenTests.click(chat.findViewById(R.id.chatting_team_protrait));
        ActivityController<TeamManagerActivity> manager = ScreenTests.nextScreen(TeamManagerActivity.class);
        // Waiting for "简短介绍一" makes sure the team info has loaded before the avatar row is tapped.
        ScreenTests.waitForView(manager.get(), "简短介绍一");
        ScreenTests.click(manager.get().findViewById(R.id.rlayout_teaminfo_avatar));
        // Tapping the avatar row raises a popup that must offer "拍照".
        assertNotNull(findText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "拍照"));

        // Turning recreates the manager while the photo choice is pending, so the result below
        // reaches a new instance.
        ScreenTests.turn(manager, "land");
        // Called by reflection because Activity declares onActivityResult protected; it passes
        // request code 1024, RESULT_OK and an empty Intent.
        ReflectionHelpers.callInstanceMethod(manager.get(), "onActivityResult", ClassParameter.from(int.class, 1024),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent()));
        // The recreated manager must still be running after it takes the result.
        assertFalse(manager.get().isFinishing());
    }

    /** Opens the team chat by the feed's team button, as the user does. */
    private static ChattingTeamActivity openTeamChatFromTheFeed() throws Exception {
        // setup drives the feed host through create, start and resume, so its fragment can begin
        // loading.
        HomeDynamicFragmentTest.Host feed = Robolectric.buildActivity(HomeDynamicFragmentTest.Host.class).setup().get();
        // The team button appears only after the feed loads, so the test waits before tapping it.
        ScreenTests.runUntil(() -> feed.findViewById(R.id.llayout_team_glory_btn) != null);
        ScreenTests.click(feed.findViewById(R.id.llayout_team_glory_btn));
        // next returns the activity that the tap started.
        return ScreenTests.next(ChattingTeamActivity.class);
    }

    /** Opens the member list by the team chat's member entry and waits for its members. */
    private static TeamMemberListActivity openMemberList(ChattingTeamActivity chat) throws Exception {
        // The entry label includes the count, so it must read exactly "成员 12" for the tap to
        // happen.
        ScreenTests.click(ScreenTests.waitForView(chat, "成员 12"));
        TeamMemberListActivity members = ScreenTests.next(TeamMemberListActivity.class);
        // Waits for "阿飞" so callers can rely on the rows being bound at their adapter positions.
        ScreenTests.waitForView(members, "阿飞");
        return members;
    }
}
