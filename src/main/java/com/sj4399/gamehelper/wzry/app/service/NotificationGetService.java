/*
 * Notification listener that removes notifications posted while the game-foreground flag is set,
 * based on two preference switches. With message and notice shielding both on, every notification
 * is cancelled. With only message shielding, only those from com.android.mms are cancelled; with
 * only notice shielding, all except those. Cancelling uses the key-based call on Lollipop and
 * later and the package, tag and id form before that.
 */
package com.sj4399.gamehelper.wzry.app.service;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.preferences.AccessibilityPreference;

/**
 * NotificationListenerService exists from API 18, the level this annotation names.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class NotificationGetService extends NotificationListenerService {

    private final static String TAG = NotificationGetService.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Every posted notification is logged, whether or not it is then cancelled.
        Logger.log(TAG, "onNotificationPosted-getPackageName=" + sbn.getPackageName());
        Logger.log(TAG, "onNotificationPosted-isOngoing=" + sbn.isOngoing());
        Logger.log(TAG, "onNotificationPosted-getPostTime=" + sbn.getPostTime());
        Logger.log(TAG, "onNotificationPosted-getTag=" + sbn.getTag());


        if (AccessibilityPreference.getInstance().isKingGloryRunning()) {//王者在前台运行的时候,开启消息通知权限
            // The both-on case is tested first, so each later branch runs with only its own switch
            // on. Example: message on and notice off cancels an mms notification but keeps all
            // others.
            if (AccessibilityPreference.getInstance().isMessageShielding() && AccessibilityPreference.getInstance().isNoticeShielding()) {//全部屏蔽
                cancelNotification(sbn);
            } else if (AccessibilityPreference.getInstance().isMessageShielding() && sbn.getPackageName().equals("com.android.mms")) {//仅屏蔽短信
                cancelNotification(sbn);
            } else if (AccessibilityPreference.getInstance().isNoticeShielding() && !sbn.getPackageName().equals("com.android.mms")) {//仅屏蔽通知栏
                cancelNotification(sbn);
            }
        }

    }

    private void cancelNotification(StatusBarNotification sbn) {
        // StatusBarNotification.getKey and cancelNotification(String) exist only from API 21, so
        // older versions use the three-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cancelNotification(sbn.getKey());
        } else {
            cancelNotification(sbn.getPackageName(), sbn.getTag(), sbn.getId());
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {

    }
}
