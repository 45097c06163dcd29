/*
 * Wraps the system accessibility service in a lazily created singleton. A caller runs init once
 * with any Context; after that, isServiceEnabled scans the enabled services and
 * openAccessibilitySettings sends the user to the system accessibility screen. The manager is
 * taken from the application context, so the stored reference does not hold the caller's Activity.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import com.sj4399.android.sword.tools.logger.Logger;

import java.util.List;

public class AccessibilityHelper {

    /**
     * Null until init runs; isServiceEnabled throws while it is still null.
     */
    private AccessibilityManager accessibilityManager;

    private AccessibilityHelper() {

    }

    public static AccessibilityHelper getInstance() {
        return AccessibilityHolder.instance;
    }

    public void init(Context context) {
        accessibilityManager = (AccessibilityManager) context.getApplicationContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /**
     * 判断指定id是否服务被启用
     *
     * @param serviceName 服务的完整id
     * @return
     */
    public boolean isServiceEnabled(String serviceName) {
        if (accessibilityManager == null) {
            throw new RuntimeException("Please call init(Context context) first!");
        }
        List<AccessibilityServiceInfo> accessibilityServices =
                accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_GENERIC);
        for (AccessibilityServiceInfo info : accessibilityServices) {
            Logger.info("AccessibilityHelper","serviceName="+info.getId());
            if (info.getId().equals(serviceName)) {
                return true;
            }
        }
        return false;
    }

    public void openAccessibilitySettings(Activity activity) {
        Intent accessibleIntent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
        accessibleIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(accessibleIntent);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and class
     * initialization makes that creation happen once.
     */
    private static class AccessibilityHolder {
        public static final AccessibilityHelper instance =
                new AccessibilityHelper();
    }

}
