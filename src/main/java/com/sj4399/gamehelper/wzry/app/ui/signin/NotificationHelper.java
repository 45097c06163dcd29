package com.sj4399.gamehelper.wzry.app.ui.signin;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.utils.ResourceUtil;

/**
 * Fluent wrapper around a single NotificationCompat builder. Setters and show do nothing if it was
 * built with a null context.
 */
public class NotificationHelper {
   private Context context;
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
            // From API 26 a notification needs an existing channel; the same one the other helper uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
               notificationManager.createNotificationChannel(new NotificationChannel("1.6.5", "xiaomi", NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new NotificationCompat.Builder(context, "1.6.5");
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
         // A fixed id of 1, so each show replaces the earlier notification instead of stacking.
         notificationManager.notify(1, builder.build());
      }
   }
}
