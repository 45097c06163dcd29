// Stand-in for the IM SDK's YWIMKit (com.alibaba.mobileim): one user's in-memory IM, its
// services, chat fragments and message notifications.
package com.alibaba.mobileim;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContactService;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;
import com.alibaba.mobileim.kit.conversation.ConversationListFragment;
import com.alibaba.mobileim.tribe.IYWTribeService;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.alibaba.wxlib.util.SysUtil;

import java.util.HashSet;
import java.util.Set;

public class YWIMKit {
    private static final String NOTIFICATION_TAG = "ywim";
    private static final String CHANNEL_ID = "ywim";

    private final String userId;
    private final String appKey;
    private final IYWLoginService loginService;
    private final IYWConversationService conversationService = new IYWConversationService(this);
    private final IYWContactService contactService = new IYWContactService();
    private final IYWTribeService tribeService = new IYWTribeService();
    private final YWIMCore imCore = new YWIMCore();
    private final Set<Integer> shownNotifications = new HashSet<>();
    private boolean enableNotification;

    YWIMKit(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
        this.loginService = new IYWLoginService(userId);
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public IYWContactService getContactService() {
        return contactService;
    }

    public IYWTribeService getTribeService() {
        return tribeService;
    }

    public YWIMCore getIMCore() {
        return imCore;
    }

    public Fragment getChattingFragment(String targetUserId, String targetAppKey) {
        YWConversation conversation = conversationService.getOrCreateP2PConversation(targetUserId, targetAppKey);
        return ChattingFragment.newInstance(userId, appKey, conversation.getConversationId());
    }

    public Fragment getTribeChattingFragment(long tribeId) {
        YWConversation conversation = conversationService.getOrCreateTribeConversation(tribeService.getOrCreateTribe(tribeId));
        return ChattingFragment.newInstance(userId, appKey, conversation.getConversationId());
    }

    /** The signed-in user's conversation list. */
    public Fragment getConversationFragment() {
        return ConversationListFragment.newInstance(userId, appKey);
    }

    public void setEnableNotification(boolean enable) {
        enableNotification = enable;
    }

    public synchronized void clearNotification() {
        NotificationManager manager = notificationManager();
        for (int id : shownNotifications) {
            manager.cancel(NOTIFICATION_TAG, id);
        }
        shownNotifications.clear();
    }

    private static NotificationManager notificationManager() {
        return (NotificationManager) SysUtil.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** One notification per conversation, as the app's notification advice shapes it. */
    public synchronized void showNotification(YWConversation conversation, YWMessage message) {
        Object advice = AdviceBinder.getAdvice(PointCutEnum.NOTIFICATION_POINTCUT);
        IMNotification look = advice instanceof IMNotification ? (IMNotification) advice : new IMNotification(PointCutEnum.NOTIFICATION_POINTCUT);
        if (!enableNotification || look.needQuiet(conversation, message)) {
            return;
        }
        Context context = SysUtil.getApplication();
        int unread = conversation.getUnreadCount();
        CharSequence tips = look.getNotificationTips(conversation, message, unread, IMSmilyCache.getInstance());
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(com.sj4399.gamehelper.wzry.R.string.stubs_im_channel), NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(look.getNotificationIconResID())
                .setContentTitle(look.getAppName())
                .setContentText(tips != null ? tips : message.getContent())
                .setTicker(look.getTicker(conversation, message, unread))
                .setWhen(message.getTimeInMillisecond())
                .setAutoCancel(true)
                .setDefaults((look.needSound(conversation, message) ? Notification.DEFAULT_SOUND : 0)
                        | (look.needVibrator(conversation, message) ? Notification.DEFAULT_VIBRATE : 0));
        if (look.needSound(conversation, message) && look.getNotificationSoundResId() != 0) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + look.getNotificationSoundResId()));
        }
        Intent intent = look.getCustomNotificationIntent(conversation, message, unread);
        int id = conversation.getConversationId().hashCode();
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        notificationManager().notify(NOTIFICATION_TAG, id, builder.build());
        shownNotifications.add(id);
    }
}
