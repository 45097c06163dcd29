// Stand-in for the IM SDK's IMNotification (com.alibaba.mobileim.aop.custom): how a message's
// notification looks and what it opens, which the app overrides.
package com.alibaba.mobileim.aop.custom;

import android.content.Intent;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.wxlib.util.SysUtil;

public class IMNotification {
    public IMNotification(Pointcut pointcut) {
    }

    /** True: no notification for this message. */
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        return false;
    }

    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        return true;
    }

    public boolean needSound(YWConversation conversation, YWMessage message) {
        return true;
    }

    public int getNotificationIconResID() {
        return android.R.drawable.stat_notify_chat;
    }

    /** 0: the system's sound. */
    public int getNotificationSoundResId() {
        return 0;
    }

    /** Null: the message's own text. */
    public CharSequence getNotificationTips(YWConversation conversation, YWMessage message, int unreadCount, IMSmilyCache smilyCache) {
        return null;
    }

    public String getAppName() {
        return SysUtil.getApplication().getApplicationInfo().loadLabel(SysUtil.getApplication().getPackageManager()).toString();
    }

    public String getTicker(YWConversation conversation, YWMessage message, int unreadCount) {
        return null;
    }

    /** Null: the notification opens nothing. */
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unreadCount) {
        return null;
    }
}
