/*
 * Customizes the IM SDK conversation list through the pointcut passed to the constructor: tribe
 * conversations get a fixed remote avatar image, and item taps are routed to the app's own chat
 * screens. For a P2P tap it resolves a display name, then opens the private chat; a tribe tap
 * opens the team chat. onItemClick returns true for P2P, tribe and custom conversations and false
 * for any other type, while long presses always return false.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;
import com.sj4399.gamehelper.wzry.router.AppRouter;

public class IMConversationListItemClick extends IMConversationListOperation {

    public IMConversationListItemClick(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public String getConversationHeadPath(Fragment fragment, YWConversation conversation) {
        // Only tribe conversations get a fixed image URL; every other conversation type returns
        // null.
        if (conversation.getConversationType() == YWConversationType.Tribe) {
            return "http://7xlpp2.com1.z0.glb.clouddn.com/%40/res/ugc/12D76150-4D07-4A78-9F0C-A18FDE7B7047.png";
        }
        return null;
    }

    @Override
    public String getConversationName(Fragment fragment, YWConversation conversation) {
        return null;
    }

    @Override
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return 0;
    }

    @Override
    public boolean onItemClick(Fragment fragment,
                               YWConversation conversation) {
        boolean isHandleed;
        YWConversationType conversationType = conversation.getConversationType();
        if (conversationType == YWConversationType.P2P) {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            String userId = conversationBody.getContact().getUserId();
            // getImKit() is used without a null check, so the IM kit must already be set up in
            // IMManager before any list item is tapped.
            IYWContact contactProfileInfo = IMManager.getInstance().getImKit().getContactService().getContactProfileInfo(userId, conversationBody.getContact().getAppKey());
            // The contact's own show name comes first, then the stored profile name; if both are
            // empty or the profile is null, the chat opens with an empty name "".
            String userName = "";
            if (!TextUtils.isEmpty(conversationBody.getContact().getShowName())){
                userName = conversationBody.getContact().getShowName();
            } else if (contactProfileInfo != null && !TextUtils.isEmpty(contactProfileInfo.getShowName())) {
                userName = contactProfileInfo.getShowName();
            }
            AppRouter.openPrivateChat(fragment.getActivity(), userId, userName);
            isHandleed = true;
        } else if (conversationType == YWConversationType.Tribe) {
            // The cast assumes that every tribe-typed conversation is a TribeConversation
            // instance.
            TribeConversation tbConversation = (TribeConversation) conversation;
            String teamName = tbConversation.getConversationName();
            long teamId = tbConversation.getTribeId();
            AppRouter.openTeamChat(fragment.getActivity());
            isHandleed = true;
        } else if (conversationType == YWConversationType.Custom) {
            // Custom conversations return true without opening any screen.
            isHandleed = true;
        } else {
            isHandleed = false;
        }
        return isHandleed;
    }

    @Override
    public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
