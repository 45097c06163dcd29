/*
 * Covers the logged-in sign-in screen. Signing in updates the reward text and disables the button,
 * and the reminder switch schedules an alarm aimed at AlarmReceiver. A carousel holding one card
 * shows that card, and the card opens the hero list. The second test trims the served sign-in JSON
 * to a single card and serves it only inside a try-with-resources block, so the override is closed
 * after the card is clicked and before the hero list is awaited. The @After logout runs after each
 * test.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.receivers.AlarmReceiver;
import com.sj4399.gamehelper.wzry.app.ui.ScreenTests;
import com.sj4399.gamehelper.wzry.app.ui.hero.list.HeroListActivity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class, qualifiers = "w360dp-h640dp")
public class SignInActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        ScreenTests.startServer();
    }

    @After
    public void logOut() {
        UserManager.getInstance().logout();
    }

    @Test
    public void signingInShowsTomorrowsRewardAndTheSwitchSetsTheReminder() throws Exception {
        ScreenTests.logIn();
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        View root = signIn.getWindow().getDecorView();
        assertTrue(ScreenTests.waitForText(root, "今日签到领20金币"));

        View sign = root.findViewById(R.id.sign_in_signin_btn_header);
        sign.performClick();
        assertTrue(ScreenTests.waitForText(root, "明天再来，可领+30金币"));
        // The button is checked only after the new reward text has appeared, by which time the
        // sign-in answer has been handled.
        assertFalse(sign.isEnabled());

        View reminderSwitch = root.findViewById(R.id.switch_button);
        assertTrue(ScreenTests.sameRow(ScreenTests.findText(root, "签到提醒"), reminderSwitch));
        reminderSwitch.performClick();
        AlarmManager alarms = (AlarmManager) signIn.getSystemService(Context.ALARM_SERVICE);
        // ShadowAlarmManager records alarms instead of firing them; the saved intent of the
        // alarm's PendingIntent shows which receiver the reminder targets.
        ShadowAlarmManager.ScheduledAlarm reminder = shadowOf(alarms).getNextScheduledAlarm();
        assertNotNull(reminder);
        assertEquals(AlarmReceiver.class.getName(),
                shadowOf(reminder.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aSingleCardShowsItsPictureThatOpensItsPage() throws Exception {
        ScreenTests.logIn();
        // The sign-in data from here holds only its first card.
        JsonObject signList = new JsonParser().parse(ScreenTests.dataFile("service/activity/SignList.json")).getAsJsonObject();
        JsonArray cards = signList.getAsJsonObject("data").getAsJsonArray("carousel");
        // Removing index 1 over and over keeps only index 0; three cards take two removals to
        // leave one, and an empty or single-card array is left as it is.
        while (cards.size() > 1) {
            cards.remove(1);
        }
        try (AutoCloseable oneCard = ScreenTests.serveOnly("service/activity/SignList.json", signList.toString())) {
            SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
            // The grid is looked up again on every poll, and the null check keeps the cast from
            // failing while the grid is not there yet.
            ScreenTests.runUntil(() -> signIn.findViewById(R.id.gridlayout) != null
                    && ((ViewGroup) signIn.findViewById(R.id.gridlayout)).getChildCount() == 1);
            View card = ((ViewGroup) signIn.findViewById(R.id.gridlayout)).getChildAt(0);
            assertNotNull(card.findViewById(R.id.simple_drawee_view));
            ScreenTests.click(card);
        }
        ScreenTests.waitForView(ScreenTests.next(HeroListActivity.class), "亚瑟");
    }
}
