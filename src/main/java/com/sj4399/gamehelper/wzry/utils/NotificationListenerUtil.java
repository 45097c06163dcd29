/*
 * Checks whether this app holds notification-listener access, and opens the system screen where
 * the user grants it. The check reads the secure setting that lists enabled listeners and matches
 * entries by package name.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

public class NotificationListenerUtil {
    /**
     * 查看status_bar通知栏权限
     */
    public static boolean isNotificationListenerEnabled(Context context) {
        boolean enable = false;
        String packageName = context.getPackageName();
        // The setting holds flattened component names joined by colons, such as
        // "pkg/.Service:other/.Listener".
        String flat = Settings.Secure.getString(context.getContentResolver(),
                "enabled_notification_listeners");
        if (!TextUtils.isEmpty(flat)) {
            final String[] names = flat.split(":");
            for (int i = 0; i < names.length; i++) {
                // Entries that cannot be parsed give null and are skipped.
                final ComponentName cn = ComponentName.unflattenFromString(names[i]);
                if (cn != null) {
                    // Only the package is compared, so any listener component of this app counts
                    // as enabled.
                    if (TextUtils.equals(packageName, cn.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        // Reached when the setting is empty or lists none of this app's components; the result is
        // then false.
        return enable;
    }

    /**
     * 打开status_bar通知栏权限
     */
    public static void openNotificationListenerSettings(Activity context) {
        // Access can only be granted by the user on that screen, and nothing reports back, so the
        // caller has to check again afterwards.
        context.startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }
}
