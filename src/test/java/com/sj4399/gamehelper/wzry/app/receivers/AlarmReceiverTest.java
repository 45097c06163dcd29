/*
 * Schedules the app's daily alarm and fires it by hand. It then checks the one notification this
 * posts: its title, that its channel exists, and that tapping it opens SignInActivity.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sj4399.gamehelper.wzry.app.TestWzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.signin.SignInActivity;
import com.sj4399.gamehelper.wzry.utils.AlarmScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestWzryApplication.class)
public class AlarmReceiverTest {

    @Test
    public void theDailyAlarmPostsASignInReminderOnAChannelThatOpensSignIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmScheduler.scheduleDailyAlarm(app);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Sending the next alarm's PendingIntent delivers its broadcast. Idling the main looper
        // runs the receiver before notifications are read.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one, so a duplicate post from the receiver also fails.
        assertEquals(1, posted.size());
        Notification reminder = posted.get(0);
        assertEquals("今天你还没有签到哦", reminder.extras.getString(Notification.EXTRA_TITLE));
        // Android 8 and later drop a notification whose channel does not exist.
        assertNotNull(manager.getNotificationChannel(reminder.getChannelId()));
        // getSavedIntent returns the intent the PendingIntent wraps, which is what a tap would
        // start.
        Intent open = shadowOf(reminder.contentIntent).getSavedIntent();
        assertEquals(SignInActivity.class.getName(), open.getComponent().getClassName());
    }
}
