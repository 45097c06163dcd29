/*
 * Exercises private chat over the IM kit. After the app login and an IM login as that user, a
 * person's home page opens the chat, and the chat's send button is tried first empty and then with
 * text. A reply received while no chat is open must then show in the message list. Conversations
 * are reached through IMManager's conversation service, which the tests also use to deliver the
 * other user's reply. Each test logs out of UserManager afterwards.
 */
package com.sj4399.gamehelper.wzry.app.ui.team.teamchatting;

import static com.sj4399.gamehelper.wzry.app.ui.ScreenTests.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.message.MessageManagerActivity;
import com.sj4399.gamehelper.wzry.app.ui.person.homepage.PersonalHomePageActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Private chat from a person's home page: an empty message is not sent, a typed one shows, and the
 * other user's reply is in the conversation list with its unread count.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class ChattingPrivateActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void aTypedMessageShowsAndTheReplyIsListedUnread() throws Exception {
        ScreenTests.logIn();
        // This must follow ScreenTests.logIn, because it reads the logged-in user's id.
        IMManager.getInstance().login(UserManager.getInstance().getUserEntity().userId); // as the app's login does
        // The home page is opened for uid 2, whose name 阿飞 appearing marks the page as loaded.
        PersonalHomePageActivity page = Robolectric.buildActivity(PersonalHomePageActivity.class,
                new Intent().putExtra("uid", "2")).setup().get();
        assertTrue(ScreenTests.waitForText(page.getWindow().getDecorView(), "阿飞"));
        ScreenTests.click(page.findViewById(R.id.text_personal_home_chat));
        // The chat intent is taken from the application's started activities and used to build the
        // chat, so its extras reach ChattingPrivateActivity as the tap set them.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChattingPrivateActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ChattingPrivateActivity> controller = Robolectric.buildActivity(ChattingPrivateActivity.class, opened).setup();
        ChattingPrivateActivity chat = controller.get();
        View root = chat.getWindow().getDecorView();
        assertNotNull(findText(root, "阿飞"));

        // The cast relies on the message input holding focus once the chat is set up.
        EditText input = (EditText) root.findFocus();
        YWConversation conversation = IMManager.getInstance().getImKit().getConversationService().getConversationById("p2p2");
        // The message count is taken before the empty send. It must be unchanged afterwards, which
        // shows that empty input sends nothing.
        int sent = conversation.getMessages().size();
        ScreenTests.click(findText(root, "发送"));
        assertEquals(sent, conversation.getMessages().size());
        input.setText("在吗");
        ScreenTests.click(findText(root, "发送"));
        // The typed text must be laid out with a height, not only be present in the tree.
        ScreenTests.runUntil(() -> findText(root, "在吗") != null && findText(root, "在吗").getHeight() > 0);

        // The chat is torn down before the reply arrives, so the reply lands with no chat open.
        // The list then shows 1 unread for that single message.
        controller.pause().stop().destroy();
        IMManager.getInstance().getImKit().getConversationService()
                .receiveMessage(conversation, new YWMessage("2", YWMessage.SUB_TYPE_TEXT, "在的", System.currentTimeMillis()));
        MessageManagerActivity messages = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        View list = messages.getWindow().getDecorView();
        ScreenTests.runUntil(() -> findText(list, "在的") != null && findText(list, "在的").getHeight() > 0);
        assertNotNull(findText(list, "阿飞"));
        TextView unread = list.findViewById(R.id.unread);
        assertEquals(View.VISIBLE, unread.getVisibility());
        assertEquals("1", unread.getText().toString());
    }

    /** A reply whose text holds the word customize is listed like any other. */
    @Test
    public void aReplyMentioningCustomizeIsListed() throws Exception {
        // Without opening any chat, the conversation with user 2 is got or created, and a text
        // containing customize is received into it. The list must then lay that text out.
        ScreenTests.logIn();
        IMManager.getInstance().login(UserManager.getInstance().getUserEntity().userId); // as the app's login does
        YWConversation conversation = IMManager.getInstance().getImKit().getConversationService().getOrCreateP2PConversation("2", null);
        IMManager.getInstance().getImKit().getConversationService()
                .receiveMessage(conversation, new YWMessage("2", YWMessage.SUB_TYPE_TEXT, "皮肤能customize吗", System.currentTimeMillis()));
        MessageManagerActivity messages = Robolectric.buildActivity(MessageManagerActivity.class).setup().get();
        View list = messages.getWindow().getDecorView();
        ScreenTests.runUntil(() -> findText(list, "皮肤能customize吗") != null && findText(list, "皮肤能customize吗").getHeight() > 0);
    }
}
