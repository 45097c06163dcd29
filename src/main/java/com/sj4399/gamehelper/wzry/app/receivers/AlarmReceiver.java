/*
 * Shows a sign-in reminder notification each time this broadcast arrives, opens SignInActivity
 * when it is tapped, and counts every delivery in analytics.
 */
package com.sj4399.gamehelper.wzry.app.receivers;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.gamehelper.wzry.app.ui.signin.NotificationHelper;
import com.sj4399.gamehelper.wzry.app.ui.signin.SignInActivity;

/**
 * 描述： 签到提醒消息发送
 */
public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationHelper helper = new NotificationHelper(context);
        helper.setTitle("今天你还没有签到哦");
        helper.setContent("快来签到赚助币,宝物任你换~");
        Intent norIntent = new Intent(context, SignInActivity.class);
        Bundle nb = new Bundle();
        // The Bundle is empty, so the Activity receives no extras from this notification.
        norIntent.putExtras(nb);
        // 当点击消息时就会向系统发送一个我们传入的intent
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, norIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        helper.setContentIntent(pendingIntent);
        helper.show();
        //统计闹钟提醒
        AnalyticsManager.getInstance().trackAlarmClockNums(context);
    }
}
