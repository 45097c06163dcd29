// Stand-in for the IM SDK's IMConversationListUI (com.alibaba.mobileim.aop.custom): the
// conversation list's look, which the app overrides.
package com.alibaba.mobileim.aop.custom;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.kit.contact.YWContactHeadLoadHelper;

public class IMConversationListUI {
    public IMConversationListUI(Pointcut pointcut) {
    }

    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    public int getCustomBackgroundResId() {
        return 0;
    }

    public View getCustomEmptyViewInConversationUI(Context context) {
        return null;
    }

    public int getCustomItemViewTypeCount() {
        return 0;
    }

    public int getCustomItemViewType(YWConversation conversation) {
        return 0;
    }

    public View getCustomItemView(Fragment fragment, YWConversation conversation, View convertView, int viewType,
                                  YWContactHeadLoadHelper headLoadHelper, ViewGroup parent) {
        return convertView;
    }
}
