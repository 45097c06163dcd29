/*
 * Walks a logged-in user through another user's home page, opened with uid "2". It checks the
 * profile and messages, sends a leave message with the emotion panel open, reports one message and
 * follows the fans link. The report screen is reached through the popup shown by the message's
 * settings button and is obtained from ScreenTests.next. The fans link is checked only by the
 * intent it starts. The @After logout runs even when an assertion fails, so the logged-in state
 * does not carry into another test.
 */
package com.sj4399.gamehelper.wzry.app.ui.person.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.myfans.MyFansListActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.report.LeaveMessageReportActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class PersonalHomePageActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void homePageShowsTheProfileAndMessagesReportsOneTakesALeaveMessageAndOpensTheFans() throws Exception {
        ScreenTests.logIn();
        Intent intent = new Intent().putExtra("uid", "2");
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class, intent).setup().get();
        View root = page.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "峡谷小明"));
        assertTrue(ScreenTests.waitForText(root, "求一个靠谱的开黑队友。"));
        TextView firstMessage = ScreenTests.findText(root, "今天又上了一颗星，开心！");
        Rect shown = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen; also requiring
        // the visible height to equal the full height rejects a message cut off at the edge.
        assertTrue(firstMessage.getGlobalVisibleRect(shown) && shown.height() == firstMessage.getHeight());
        assertNull(ScreenTests.findText(root, page.getString(R.string.app_name)));

        page.findViewById(R.id.button_leaving_message).performClick();
        ScreenTests.click(page.findViewById(R.id.image_dynamic_emotion));
        // The emotion panel's height is polled until it is non-zero, and the coordinator layout
        // must still have a height afterwards, so opening the panel must not collapse the page.
        ScreenTests.runUntil(() -> page.findViewById(R.id.flayout_emotion).getHeight() > 0);
        assertTrue(page.findViewById(R.id.coordinator_layout).getHeight() > 0);
        EditText input = page.findViewById(R.id.edit_comment_input);
        input.setText("一起上分吧");
        page.findViewById(R.id.text_dynamic_comment_send).performClick();
        // The test waits for the input to be emptied after the send and reads the toast only after
        // that.
        ScreenTests.runUntil(() -> input.length() == 0);
        assertEquals("", input.getText().toString());
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        View message = ScreenTests.findText(root, "求一个靠谱的开黑队友。");
        // Climbs from the message text up through its parents until it reaches a view that
        // contains the settings button, which gives the whole message item.
        while (message.findViewById(R.id.image_dynamic_btn_setting) == null) {
            message = (View) message.getParent();
        }
        message.findViewById(R.id.image_dynamic_btn_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScreenTests.click(shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.report_popup_report));
        LeaveMessageReportActivity report = ScreenTests.next(LeaveMessageReportActivity.class);
        assertEquals("阿飞", ((TextView) report.findViewById(R.id.leave_message_report_name_tv)).getText().toString());
        assertEquals("求一个靠谱的开黑队友。", ((TextView) report.findViewById(R.id.leave_message_report_content_tv)).getText().toString());
        View title = ScreenTests.findText(report.getWindow().getDecorView(), "举报");
        assertEquals(title.getParent(), report.findViewById(R.id.leave_message_report_submit_btn).getParent());
        EditText reason = report.findViewById(R.id.leave_message_report_edit_text);
        // Looking the field up under llayout_root checks that it sits inside that container, not
        // merely somewhere in the activity.
        assertEquals(reason, report.findViewById(R.id.llayout_root).findViewById(R.id.leave_message_report_edit_text));
        reason.setText("刷屏");
        // Two characters were typed, so the counter must report 2.
        assertEquals("已输入2字", ((TextView) report.findViewById(R.id.leave_message_report_input_limit_number)).getText().toString());

        page.findViewById(R.id.text_personal_homepage_fans_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(MyFansListActivity.class.getName(), next.getComponent().getClassName());
    }
}
