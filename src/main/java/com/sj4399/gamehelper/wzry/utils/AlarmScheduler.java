/*
 * Schedules and cancels a daily broadcast to AlarmReceiver at 18:00 in GMT+8. scheduleDailyAlarm
 * builds the next trigger time and registers the alarm. cancelDailyAlarm rebuilds a matching
 * PendingIntent so AlarmManager can find and remove it.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.sj4399.gamehelper.wzry.app.receivers.AlarmReceiver;

import com.sj4399.android.sword.tools.ToastUtils;
import com.sj4399.gamehelper.wzry.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 安排闹钟
 */
public class AlarmScheduler {
    /**
     * 安排每天定点的闹钟
     *
     * @param context
     */
    public static void scheduleDailyAlarm(Context context) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        long nowTime = System.currentTimeMillis();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // setTimeZone keeps the instant but recomputes the fields in GMT+8, so the hour set below
        // means 18:00 GMT+8 whatever the device zone is.
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        //晚上六点
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Example: at 19:30 GMT+8 today's 18:00 has passed, so the trigger moves to 18:00
        // tomorrow; at 10:00 it stays today.
        if (nowTime > calendar.getTimeInMillis()) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }

        String alarmIntentString = "wzry.alarm.clock";
        // The action string and the explicit receiver class identify the alarm, and the cancel
        // method must use the same pair.
        Intent alarmIntent = new Intent(alarmIntentString).setClass(context, AlarmReceiver.class);
        // FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same action, receiver and
        // request code 0 before this one is created.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            am.setWindow(AlarmManager.RTC, calendar.getTimeInMillis(), 5, pendingIntent);
        } else {
            am.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), 5, pendingIntent);
        }

        // 每隔1天重复一次
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 1000 * 60 * 60 * 24, pendingIntent);
    }

    /**
     * 取消闹铃
     */
    public static void cancelDailyAlarm(Context context) {
        // AlarmManager matches the alarm by action, target class and request code, so the flags
        // may differ from those used when scheduling.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("wzry.alarm.clock").setClass(context, AlarmReceiver.class), PendingIntent.FLAG_IMMUTABLE);
        AlarmManager mStorageManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        mStorageManager.cancel(pendingIntent);
        ToastUtils.show(context, ResourceUtil.getString(R.string.close_alarm_clock_remind));
    }
}
