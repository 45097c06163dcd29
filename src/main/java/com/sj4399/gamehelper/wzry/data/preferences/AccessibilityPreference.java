/*
 * Keeps four on/off flags in the "accessibility_config" store: whether the game is running, and
 * whether phone, message and notice interruptions are shielded. Each accessor reaches
 * BasePreference's put and get through the application context, so callers need no Context of
 * their own. Readers pass false as the default and cast the returned object back to Boolean.
 */
package com.sj4399.gamehelper.wzry.data.preferences;

import com.sj4399.android.sword.tools.preference.BasePreference;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

public class AccessibilityPreference extends BasePreference {
    public static AccessibilityPreference getInstance() {
        return AccessibilityPreference.SingletonHolder.INSTANCE;
    }

    @Override
    protected String getPreferenceName() {
        return "accessibility_config";
    }


    /**
     * The JVM creates INSTANCE only when getInstance first touches this holder. Class
     * initialization runs once, so every thread gets the same object without locking.
     */
    private static final class SingletonHolder {
        public static final AccessibilityPreference INSTANCE = new AccessibilityPreference();
    }

    /**
     * 设置王者是否已运行
     *
     * @param isKingGloryRunning false 或  true
     */
    public void setKingGloryRunning(boolean isKingGloryRunning) {
        this.put(WzryApplication.getContext(), "isKingGloryRunning", isKingGloryRunning);
    }

    /**
     * 获取王者是否运行
     */
    public boolean isKingGloryRunning() {
        // The cast unboxes to boolean on return, so a value of any other type stored under this
        // key would fail with ClassCastException.
        return (Boolean) get(WzryApplication.getContext(), "isKingGloryRunning", false);
    }

    public void setPhoneShielding(boolean phoneShielding) {
        this.put(WzryApplication.getContext(), "isPhoneShielding", phoneShielding);
    }

    public void setMessageShielding(boolean messageShielding) {
        this.put(WzryApplication.getContext(), "isMessageShielding", messageShielding);
    }

    /**
     * 是否屏蔽消息通知
     */
    public boolean isMessageShielding() {
        return (Boolean) get(WzryApplication.getContext(), "isMessageShielding", false);
    }

    public void setNoticeShielding(boolean noticeShielding) {
        this.put(WzryApplication.getContext(), "isNoticeShielding", noticeShielding);
    }

    public boolean isNoticeShielding() {
        return (Boolean) get(WzryApplication.getContext(), "isNoticeShielding", false);
    }
}
