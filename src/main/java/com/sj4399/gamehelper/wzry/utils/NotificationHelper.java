/*
 * Posts and cancels status-bar notifications that open a given Intent when tapped.
 * showNotification builds the notification with the platform builder on API 26 and above, after
 * ensuring the shared channel exists through createChannel, and with the support-library builder
 * below that. Every notification is keyed by the caller's int id, and cancelNotification removes
 * one by that same id.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationHelper {

    /**
     * One id is used both to create the channel and to build each notification, so changing it
     * creates a new channel while the old one keeps the user's settings.
     */
    public static final String CHANNEL_ID = "1.6.5";

    /**
     * 发出Notification的method.
     *
     * @param num     Notification的id
     * @param intent  点击通知时跳转的Intent
     */
    @SuppressWarnings("deprecation")
    public static void showNotification(final Context context, final int num,
                                        final Intent intent, int iconId, String title, String msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;
        Notification myNotify;
        // The request code is always 0, so notifications whose intents differ only in extras share
        // one PendingIntent; FLAG_UPDATE_CURRENT then replaces its extras, and the most recent
        // call's extras apply to all of them.
        pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // From API 26 the channel must exist before notifying, so it is created on every call
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(manager);
            Notification.Builder myBuilder = new Notification.Builder(context, CHANNEL_ID);
            myBuilder.setContentIntent(pendingIntent);

            myBuilder.setContentTitle(title);
            myBuilder.setContentText(msg);
            myBuilder.setSmallIcon(iconId);
            // Auto-cancel dismisses the notification once the user taps it.
            myBuilder.setAutoCancel(true);
            myNotify = myBuilder.build();
        } else {
            // Below API 26 there are no channels, so the compat builder without a channel id is
            // used.
            android.support.v4.app.NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentIntent(pendingIntent);

            mBuilder.setContentTitle(title);
            mBuilder.setContentText(msg);
            mBuilder.setSmallIcon(iconId);
            mBuilder.setAutoCancel(true);
            myNotify = mBuilder.build();
        }

        if (manager != null) {
            // Posting again with an id that is already showing replaces that notification instead
            // of adding a second one.
            manager.notify(num, myNotify);
        }

    }

    /**
     * From API 26 a notification needs a channel; the app's notifications share this one. Creating
     * a channel again with the same id keeps the settings it was first created with.
     */
    public static void createChannel(NotificationManager manager) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, "xiaomi", NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.enableVibration(true);
            mChannel.enableLights(true);
            if (manager != null) {
                manager.createNotificationChannel(mChannel);
            }
        }
    }

    public static void cancelNotification(Context context, int num) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // The id must equal the num passed to showNotification for the same notification to be
        // removed.
        notificationManagerCompat.cancel(num);
    }
}
