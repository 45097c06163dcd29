/*
 * Builds and posts a single local notification through a fluent wrapper around
 * NotificationCompat.Builder. The constructor creates the builder on the app's shared channel with
 * a default title, vibration and auto-cancel. setTitle, setContent and setContentIntent then
 * adjust it and return this for chaining, and show posts it. With a null context nothing is
 * created, so each setter and show does nothing.
 */
package com.sj4399.gamehelper.wzry.app.ui.signin;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

public class NotificationHelper {
   private Context context;
   /**
    * The builder is kept across setter calls, so one helper can be reconfigured and shown again.
    */
   private NotificationCompat.Builder builder;
   private NotificationManager notificationManager;

   public NotificationHelper(Context context) {
      this.context = context;
      initNotification();
   }

   private void initNotification() {
      if (context != null) {
         notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
         if (builder == null) {
            // Defaults: the app name as title, empty text, vibration, and removal when tapped.
            // From API 26 a notification needs an existing channel: the app's shared one.
            com.sj4399.gamehelper.wzry.utils.NotificationHelper.createChannel(notificationManager);
            builder = new NotificationCompat.Builder(context, com.sj4399.gamehelper.wzry.utils.NotificationHelper.CHANNEL_ID);
            builder.setContentTitle(ResourceUtil.getString(R.string.app_name))
                    .setContentText("")
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.ic_launcher);
         }
      }
   }

   public NotificationHelper setTitle(String title) {
      if (builder != null) {
         builder.setContentTitle(title);
      }
      return this;
   }

   public NotificationHelper setContent(String content) {
      if (builder != null) {
         builder.setContentText(content);
      }
      return this;
   }

   public NotificationHelper setContentIntent(PendingIntent intent) {
      if (builder != null) {
         builder.setContentIntent(intent);
      }
      return this;
   }

   public void show() {
      if (notificationManager != null && builder != null) {
         // The id 1 is fixed, so each show replaces any notification this helper posted earlier
         // instead of adding another.
         notificationManager.notify(1, builder.build());
      }
   }
}
