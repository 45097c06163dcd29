/*
 * Checks that AlarmScheduler.scheduleDailyAlarm registers a repeating RTC_WAKEUP alarm with a
 * one-day interval, whose first trigger is the next 18:00 in GMT+8. Its PendingIntent must carry
 * the action wzry.alarm.clock to AlarmReceiver. Robolectric's ShadowAlarmManager records the
 * alarm, so its type, trigger time, interval and intent can be read back.
 */
package com.sj4399.gamehelper.wzry.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.sj4399.gamehelper.wzry.app.receivers.AlarmReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmSchedulerTest {

    @Test
    public void schedulesTheDailySignInReminderAtSixInTheEvening() {
        Application app = RuntimeEnvironment.getApplication();
        // Taken before the call, so a trigger computed during the call still falls inside the
        // window checked below.
        long before = System.currentTimeMillis();

        AlarmScheduler.scheduleDailyAlarm(app);

        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarmManager).getNextScheduledAlarm();
        assertNotNull(alarm);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 86,400,000 ms, one day.
        assertEquals(24L * 60 * 60 * 1000, alarm.getIntervalMs());
        // The next 18:00 in GMT+8, within a day from now.
        Calendar at = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Reading the trigger in a GMT+8 calendar makes the check independent of the machine's own
        // zone. For example, a run at 20:00 GMT+8 must give 18:00 the next day, 22 hours later.
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertTrue(alarm.getTriggerAtMs() >= before);
        assertTrue(alarm.getTriggerAtMs() - before <= 24L * 60 * 60 * 1000);

        // getSavedIntent gives the Intent the PendingIntent was created from.
        Intent intent = shadowOf(alarm.operation).getSavedIntent();
        assertEquals("wzry.alarm.clock", intent.getAction());
        assertEquals(AlarmReceiver.class.getName(), intent.getComponent().getClassName());
    }
}
