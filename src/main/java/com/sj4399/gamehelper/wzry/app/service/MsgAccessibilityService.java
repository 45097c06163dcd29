/*
 * Accessibility service that tracks whether the game package owns the front window. Every
 * window-state event sets a preference flag, true if the event's package is the game id and false
 * otherwise; the call, SMS and notification handlers read that flag. On SDK versions below 18 it
 * also cancels this app's notifications on each notification event, and sets its event types in
 * onServiceConnected.
 */
package com.sj4399.gamehelper.wzry.app.service;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.NotificationManager;
import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.data.preferences.AccessibilityPreference;

/**
 * 记录王者荣耀是否在前台运行的无障碍服务
 */
public class MsgAccessibilityService extends AccessibilityService {

    public static final String TAG = "MsgAccessibilityService";

    /**
     * Obtained in onCreate and used only on SDK versions below 18.
     */
    private NotificationManager manager;

    @Override
    public void onCreate() {
        super.onCreate();
        // 得到NotificationManager对象
        manager = (NotificationManager) getSystemService(
                NOTIFICATION_SERVICE);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
        // 当有辅助功能事件时回调此方法
        switch (event.getEventType()) {
            // 1 << 5 is 32, the value of AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, sent when a
            // new window or activity comes to the front.
            case (1 << 5):
                // A switch to any other package clears the flag, so the flag follows whichever
                // package is at the front.
                if (event.getPackageName().equals("com.tencent.tmgp.sgame")) { // 王者在前台
                    AccessibilityPreference.getInstance().setKingGloryRunning(true);
                } else {
                    AccessibilityPreference.getInstance().setKingGloryRunning(false);
                }
                break;

            // 1 << 6 is 64, the value of AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED.
            case (1 << 6):
                if (Build.VERSION.SDK_INT < 18) {
                    // NotificationManager.cancelAll removes only the notifications this app has
                    // posted.
                    manager.cancelAll();
                }
                break;

            default:
                break;
        }
        Logger.log(TAG, "onAccessibilityEvent" + event);
    }

    @Override
    public void onDestroy() {
        // 当辅助功能服务关闭时回调此方法
        super.onDestroy();
    }

    @Override
    public void onInterrupt() {
        // 当系统请求中断该辅助功能服务时回调此方法
        Logger.log(TAG, "onInterrupt");
    }

    @Override
    protected void onServiceConnected() {
        // 当辅助功能服务被启用时回调此方法
        super.onServiceConnected();
        // On SDK 18 and later no service info is set here.
        if (Build.VERSION.SDK_INT < 18) {
            AccessibilityServiceInfo configuration = new AccessibilityServiceInfo();
            configuration.eventTypes = AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED | AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED | AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED; // 监听的事件类型,这里监听窗口内容改变、通知改变和窗口状态改变事件
            configuration.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC; // 反馈方式（通用反馈）
            this.setServiceInfo(configuration);
        }
    }
}
