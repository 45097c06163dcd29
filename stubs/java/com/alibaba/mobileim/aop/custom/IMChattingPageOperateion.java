// Stand-in for the IM SDK's IMChattingPageOperateion (com.alibaba.mobileim.aop.custom): what the
// chat page does on the app's behalf, which the app overrides.
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public class IMChattingPageOperateion {
    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    /** The time label above a message; empty hides it. */
    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String time) {
        return time;
    }

    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment, YWConversation conversation, List<ReplyBarItem> defaultItemList) {
        return defaultItemList;
    }

    /** True when the app has handled the long click. */
    public boolean onMessageLongClick(Fragment fragment, YWMessage message) {
        return false;
    }
}
