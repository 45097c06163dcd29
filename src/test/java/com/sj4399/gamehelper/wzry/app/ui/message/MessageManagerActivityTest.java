/*
 * Tests the message center against the server: the unread count on each row, the comments row
 * opening the received comments and clearing its own count, and a feedback reply reached through
 * the system messages. Text is compared through ScreenTests.visibleText, whose output the checks
 * read as each text followed by a newline. Because of that, the order of the rows on the screen
 * matters to the checks.
 */
package com.sj4399.gamehelper.wzry.app.ui.message;

import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.message.comments.DynamicCommentsActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.SystemMessageActivity;
import com.sj4399.gamehelper.wzry.app.ui.message.systemmessage.detail.FeedBackDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h2000dp")
public class MessageManagerActivityTest {

    /**
     * Runs before every test, unlike the other classes, which start their server once per class.
     */
    @Before
    public void setUp() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void unreadCountsShowAndTheCommentsRowOpensTheReceivedComments() throws Exception {
        MessageManagerActivity manager = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        final View managerRoot = manager.getWindow().getDecorView();
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the likes count, which the full check below expects near the end of
                // the text.
                return ScreenTests.visibleText(managerRoot).contains("收到的赞\n2\n");
            }
        });
        String counts = ScreenTests.visibleText(managerRoot);
        // A row with no unread messages shows no number, so its label runs straight into the next
        // one; for example, 留言 is followed directly by @我的.
        assertTrue(counts, counts.contains("评论\n1\n新粉丝\n1\n留言\n@我的\n收到的赞\n2\n系统消息\n1\n"));

        ViewGroup rows = manager.findViewById(R.id.llayout_message_manager_items);
        // The first row is the comments row, and clicking it must start DynamicCommentsActivity.
        rows.getChildAt(0).performClick();
        Intent next = shadowOf(manager).getNextStartedActivity();
        assertEquals(DynamicCommentsActivity.class.getName(), next.getComponent().getClassName());
        // After the click, the comments row has lost its count: 评论 is followed directly by 新粉丝 and
        // its 1.
        assertTrue(ScreenTests.visibleText(managerRoot).contains("评论\n新粉丝\n1\n"));

        // The comments screen is built from the recorded intent because Robolectric does not
        // launch it on its own.
        DynamicCommentsActivity comments = Robolectric.buildActivity(DynamicCommentsActivity.class, next).setup().get();
        final View commentsRoot = comments.getWindow().getDecorView();
        ScreenTests.runUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the last comment's text, so the earlier ones are already bound when
                // they are checked.
                return ScreenTests.visibleText(commentsRoot).contains("求一个靠谱的开黑队友。");
            }
        });
        String text = ScreenTests.visibleText(commentsRoot);
        assertTrue(text, text.contains("峡谷小明"));
        assertTrue(text, text.contains("今天又上了一颗星，开心！"));
        View name = ScreenTests.findText(commentsRoot, "峡谷小明");
        // The sender's name and the sex icon from the same parent must sit on one row.
        assertTrue(ScreenTests.sameRow(name, ((View) name.getParent()).findViewById(R.id.image_dynamic_comment_user_sex)));
    }

    @Test
    public void aFeedbackReplyShowsAmongTheSystemMessagesAndOpensItsDetail() throws Exception {
        MessageManagerActivity manager = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        final View managerRoot = manager.getWindow().getDecorView();
        // Waits until the system-messages row exists before clicking it.
        ScreenTests.runUntil(() -> ScreenTests.findText(managerRoot, "系统消息") != null);
        ScreenTests.click(ScreenTests.findText(managerRoot, "系统消息"));
        SystemMessageActivity messages = ScreenTests.next(SystemMessageActivity.class);
        final View root = messages.getWindow().getDecorView();
        ScreenTests.runUntil(() -> ScreenTests.findText(root, "感谢反馈，我们已经优化了视频加载。") != null);
        // The reply's parent holds that message's view-detail link, which is clicked next.
        View reply = ScreenTests.findText(root, "感谢反馈，我们已经优化了视频加载。");
        assertTrue(ScreenTests.visibleText(root).contains("新版本已上线，快来体验新英雄！"));
        ((View) reply.getParent()).findViewById(R.id.text_system_message_view_detail).performClick();
        FeedBackDetailActivity detail = ScreenTests.next(FeedBackDetailActivity.class);
        String text = ScreenTests.visibleText(detail.getWindow().getDecorView());
        // The detail must show both the original feedback and its reply.
        assertTrue(text, text.contains("视频有时加载很慢。") && text.contains("感谢反馈，我们已经优化了视频加载。"));
    }
}
