/*
 * Checks two settings entries: "about" opens the web screen with its title and URL, and feedback
 * survives a screen rotation while a send is still in flight. The about check reads only the
 * intent that was started. The feedback check gets a controller for FeedBackActivity so that it
 * can rotate the screen, and then sends again from the recreated screen.
 */
package com.sj4399.gamehelper.wzry.app.ui.settings;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.settings.suggestion.FeedBackActivity;
import com.sj4399.gamehelper.wzry.app.ui.web.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class SettingsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @Test
    public void aboutOpensItsWebPage() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        settings.findViewById(R.id.mmiv_settings_aboutus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("关于我们", about.getStringExtra("title"));
        assertEquals("http://app.example/news/common/1_about.html", about.getStringExtra("url"));
    }

    /**
     * Feedback turned while it is sent drops the late answer on the recreated screen, and
     * feedback sent from that screen is thanked for.
     */
    @Test
    public void feedbackTurnedWhileSendingDropsItsLateAnswer() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.mmiv_settings_feedback).performClick();
        ActivityController<FeedBackActivity> feedback = ScreenTests.nextScreen(FeedBackActivity.class);

        // The helper's result is compared as text, so "[]" asserts an empty collection: nothing
        // was recorded while the first send was answered after the turn.
        assertEquals("[]", ScreenTests.crashesFromLateAnswers(() -> {
            fill(feedback.get());
            ScreenTests.turn(feedback, "land");
        }).toString());

        // feedback.get() is read again after the turn, so this fill works on whatever activity the
        // controller holds now, not on the screen that was filled before.
        fill(feedback.get());
        // Only this second send is waited on for the thank-you toast.
        ScreenTests.runUntil(() -> "反馈提交成功，感谢你的意见".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Types a suggestion and a QQ number into the feedback screen and sends them. */
    private static void fill(FeedBackActivity feedback) {
        feedback.<EditText>findViewById(R.id.edit_feedback_suggestion).setText("转屏后再提交意见");
        feedback.<EditText>findViewById(R.id.edit_feedback_contact).setText("10001");
        ScreenTests.click(feedback.findViewById(R.id.button_feedback_commit));
    }
}
