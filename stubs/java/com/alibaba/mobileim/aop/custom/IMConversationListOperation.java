// Stand-in for the IM SDK's IMConversationListOperation (com.alibaba.mobileim.aop.custom): the
// conversation list's behaviour, which the app overrides.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation {
    public IMConversationListOperation(Pointcut pointcut) {
    }

    public String getConversationHeadPath(Fragment fragment, YWConversation conversation) {
        return null;
    }

    public String getConversationName(Fragment fragment, YWConversation conversation) {
        return null;
    }

    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return 0;
    }

    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

    public boolean onConversationItemLongClick(Fragment fragment, YWConversation conversation) {
        return false;
    }
}
