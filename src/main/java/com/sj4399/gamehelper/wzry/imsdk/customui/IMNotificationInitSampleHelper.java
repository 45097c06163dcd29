/*
 * Configures the IM SDK notification bar. init switches notifications on in the IM kit, and the
 * overrides decide for each conversation whether a notification is quiet, vibrates or plays a
 * sound, and which Intent it opens. Tribe conversations are always quiet, with no vibration or
 * sound; other conversations follow static flags that the setters change for every instance.
 * getCustomNotificationIntent reuses the top activity's own Intent when that activity already
 * shows the same private or team chat, and otherwise builds a new one. init only has an effect if
 * IMManager already holds an IM kit.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMNotification;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.conversation.YWTribeConversationBody;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.utility.IMSmilyCache;
import com.sj4399.android.sword.tools.AppUtils;
import com.sj4399.android.sword.tools.StringUtils;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.ChattingPrivateActivity;
import com.sj4399.gamehelper.wzry.app.ui.team.teamchatting.ChattingTeamActivity;
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

public class IMNotificationInitSampleHelper extends IMNotification {

    private static boolean mNeedQuiet = false;
    /**
     * These flags are static, so calling setNeedVibrator or setNeedSound on any instance changes
     * the answer for non-tribe conversations in every instance.
     */
    private static boolean mNeedVibrator = true;
    private static boolean mNeedSound = true;

    public static void init() {
        // 打开阿里IMSDK的消息通知栏功能
        YWIMKit imKit = IMManager.getInstance().getImKit();
        if (null != imKit) {
            imKit.setEnableNotification(true);
        }
    }

    public IMNotificationInitSampleHelper(Pointcut pointcut) {
        super(pointcut);
    }
    
    /**
     * 是否需要停止该通知
     * 
     * @param mNeedQuiet
     */
    public void setNeedQuiet(boolean mNeedQuiet) {
        IMNotificationInitSampleHelper.mNeedQuiet = mNeedQuiet;
    }

    /**
     * 是否开启触感震动
     * 
     * @param mNeedVibrator
     */
    public void setNeedVibrator(boolean mNeedVibrator) {
        IMNotificationInitSampleHelper.mNeedVibrator = mNeedVibrator;
    }

    /**
     * 是否开启声音
     * 
     * @param mNeedSound
     */
    public void setNeedSound(boolean mNeedSound) {
        IMNotificationInitSampleHelper.mNeedSound = mNeedSound;
    }

    @Override
    public boolean needQuiet(YWConversation conversation, YWMessage message) {
        // Tribe messages are quiet; every other conversation type returns false here.
        if(conversation.getConversationType() == YWConversationType.Tribe) {
            return true;
        }
        return false;
    }

    @Override
    public boolean needVibrator(YWConversation conversation, YWMessage message) {
        if(conversation.getConversationType() == YWConversationType.Tribe) {
            return false;
        }
        return mNeedVibrator;
    }

    @Override
    public boolean needSound(YWConversation conversation, YWMessage message) {
        if(conversation.getConversationType() == YWConversationType.Tribe) {
            return false;
        }
        return mNeedSound;
    }

    @Override
    public int getNotificationIconResID() {
        return R.mipmap.ic_launcher;
    }
    
    @Override
    public int getNotificationSoundResId() {
        //默认声音
        return 0;
    }    

    @Override
    public CharSequence getNotificationTips(YWConversation ywConversation, YWMessage ywMessage, int unreadCountInConversation, IMSmilyCache smilyCache) {
        return null;
    }

    @Override
    public String getAppName() {
        // The name is read from the application context, so it does not depend on any Activity
        // being alive.
        return AppUtils.getAppName(WzryApplication.getContext());
    }

    @Override
    public String getTicker(YWConversation ywConversation, YWMessage ywMessage, int unreadCountInConversation) {
        return null;
    }

    @Override
    public Intent getCustomNotificationIntent(YWConversation conversation, YWMessage message, int unreadCountInConversation) {
        // The intent stays null for conversation types other than P2P and tribe, and for tribe
        // conversations when the user has no usable corps id.
        Intent intent = null;
        if (conversation.getConversationType() == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            String userId = conversationBody.getContact().getUserId();
            // This uses the same name lookup as the conversation list tap: the contact's show name
            // first, then the stored profile name, otherwise "". It needs the IM kit to be
            // non-null.
            IYWContact contactProfileInfo = IMManager.getInstance().getImKit().getContactService().getContactProfileInfo(userId, conversationBody.getContact().getAppKey());
            String userName = "";
            if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())){
                userName = conversationBody.getContact().getShowName();
            } else if (contactProfileInfo != null && !TextUtils.isEmpty(contactProfileInfo.getShowName())) {
                userName = contactProfileInfo.getShowName();
            }

            // The top activity's extras are read without a null check, so any
            // ChattingPrivateActivity must have been started with extras. For example, if the chat
            // with "u1" is on top and a message arrives from "u1", its own Intent is reused; a
            // message from "u2" builds a new Intent with id "u2" and that user's nick.
            Activity currentActivity =  ActivityStack.getInstance().getTopActivity();
            if (currentActivity instanceof ChattingPrivateActivity
                    && userId.equals(currentActivity.getIntent().getExtras().getString("id"))) {
                intent = currentActivity.getIntent();
            } else {
                intent = new Intent(WzryApplication.getContext(), ChattingPrivateActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", userId);
                bundle.putString("nick", userName);
                intent.putExtras(bundle);
            }
        } else if (conversation.getConversationType() == YWConversationType.Tribe) {
            YWTribeConversationBody conversationBody = (YWTribeConversationBody) conversation.getConversationBody();
            YWTribe tribe = conversationBody.getTribe();
            String teamName = tribe.getTribeName();
            long teamId = tribe.getTribeId();
            Activity currentActivity =  ActivityStack.getInstance().getTopActivity();
            // The tribe id is compared as text, so tribe 123 matches a "team_id" extra of "123".
            // This also requires the top ChattingTeamActivity to have extras.
            if (currentActivity instanceof ChattingTeamActivity
                    && String.valueOf(teamId).equals(currentActivity.getIntent().getExtras().getString("team_id"))) {
                intent = currentActivity.getIntent();
            } else {
                intent = new Intent(WzryApplication.getContext(), ChattingTeamActivity.class);
                Bundle bundle = new Bundle();
                UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance().getUserStoreInfo();
                // A missing user store, or a corps id that is empty or "0", means no team chat can
                // open, so no Intent is returned. Otherwise the corps id goes in "id" and the
                // tribe id in "team_id".
                if(userStoreInfoEntity == null || StringUtils.isEmpty(userStoreInfoEntity.corpsId) || "0".equals(userStoreInfoEntity.corpsId)) {
                    // This drops the Intent created above, so the method returns null.
                    intent = null;
                } else {
                    bundle.putString("id", userStoreInfoEntity.corpsId);
                    bundle.putString("team_id", String.valueOf(teamId));
                    intent.putExtras(bundle);
                }
            }
        }
        return intent;
    }
}
