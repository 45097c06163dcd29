/*
 * Adjusts the IM SDK chat page: it blanks the time string, restyles the camera and picture
 * reply-bar items, and turns long presses on messages into ChatMessageEntity events on RxEventBus.
 * Other parts of the app can subscribe to those events to act on the pressed message.
 */
package com.sj4399.gamehelper.wzry.imsdk.customui;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.aop.model.ReplyBarItem;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.sj4399.android.sword.rx.bus.RxEventBus;
import com.sj4399.gamehelper.wzry.R;
import com.sj4399.gamehelper.wzry.event.ChatMessageEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面上的展示控制
 */
public class IMCustomChattingOperation extends IMChattingPageOperateion {

    public IMCustomChattingOperation(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public String getCustomTimeString(Fragment fragment, YWConversation conversation, String time) {
        // An empty string replaces the time text for every message.
        return "";
    }

    @Override
    public List<ReplyBarItem> getCustomReplyBarItemList(Fragment fragment,
                                                        YWConversation conversation, List<ReplyBarItem> defaultItemList) {
        // The default items are restyled in place but never added to this list, so the method
        // returns an empty list.
        ArrayList<ReplyBarItem> replyBarItems = new ArrayList<>();
        for (ReplyBarItem item : defaultItemList) {
            // The item with id 6001 gets the camera icon and 6002 gets the picture icon; both are
            // made visible and their click listener is set to null.
            if (item.getItemId() == 6001) {
                item.setNeedHide(false);
                item.setItemImageRes(R.drawable.icon_camena);
                item.setOnClicklistener(null);
            } else if (item.getItemId() == 6002) {
                item.setNeedHide(false);
                item.setItemImageRes(R.drawable.icon_picture);
                item.setOnClicklistener(null);
            }
        }

        return replyBarItems;
    }

    @Override
    public boolean onMessageLongClick(Fragment fragment, YWMessage ywMessage) {
        // Subtype 0 posts the message text, and subtype 1 posts an empty content string; a null
        // message or any other subtype posts nothing.
        if(ywMessage != null && ywMessage.getSubType() == 0) {
            //文字消息
            RxEventBus.getInstance().post(new ChatMessageEntity(ywMessage.getSubType(), ywMessage.getAuthorUserId(), ywMessage.getMessageBody().getContent()));
        } else if(ywMessage != null && ywMessage.getSubType() == 1) {
            //图片消息
            RxEventBus.getInstance().post(new ChatMessageEntity(ywMessage.getSubType(), ywMessage.getAuthorUserId(), ""));
        }
        // True is returned for every message, including null and unhandled subtypes.
        return true;
    }
}
