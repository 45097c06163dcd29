// Stand-in for the IM SDK's IYWConversationService (com.alibaba.mobileim.conversation): the
// signed-in user's conversations, kept in memory; arriving messages reach the push listeners.
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWPushListener;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWContact;
import com.alibaba.mobileim.gingko.model.tribe.YWTribe;
import com.alibaba.mobileim.lib.presenter.conversation.TribeConversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IYWConversationService {
    private final YWIMKit kit;
    private final List<YWConversation> conversations = new CopyOnWriteArrayList<>();
    private final List<IYWPushListener> pushListeners = new CopyOnWriteArrayList<>();

    public IYWConversationService(YWIMKit kit) {
        this.kit = kit;
    }

    /** Newest conversation first. */
    public List<YWConversation> getConversationList() {
        List<YWConversation> list = new ArrayList<>(conversations);
        Collections.sort(list, new Comparator<YWConversation>() {
            @Override
            public int compare(YWConversation a, YWConversation b) {
                return Long.compare(b.getLatestTimeInMillisecond(), a.getLatestTimeInMillisecond());
            }
        });
        return list;
    }

    public YWConversation getConversationById(String conversationId) {
        for (YWConversation conversation : conversations) {
            if (conversation.getConversationId().equals(conversationId)) {
                return conversation;
            }
        }
        return null;
    }

    /** Null when there has been no conversation in this tribe. */
    public YWConversation getTribeConversation(long tribeId) {
        return getConversationById("tribe" + tribeId);
    }

    public synchronized YWConversation getOrCreateTribeConversation(YWTribe tribe) {
        YWConversation conversation = getTribeConversation(tribe.getTribeId());
        if (conversation == null) {
            conversation = new TribeConversation(tribe);
            conversations.add(conversation);
        }
        return conversation;
    }

    public synchronized YWConversation getOrCreateP2PConversation(String userId, String appKey) {
        YWConversation conversation = getConversationById("p2p" + userId);
        if (conversation == null) {
            IYWContact contact = kit.getContactService().getContactProfileInfo(userId, appKey);
            conversation = new YWConversation("p2p" + userId, YWConversationType.P2P,
                    new YWP2PConversationBody(contact != null ? contact : new YWContact(userId, appKey, "")));
            conversations.add(conversation);
        }
        return conversation;
    }

    public void addPushListener(IYWPushListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    public void removePushListener(IYWPushListener listener) {
        pushListeners.remove(listener);
    }

    /** A message of the signed-in user: kept, never unread, not pushed. */
    public void sendMessage(YWConversation conversation, String content, int subType) {
        conversation.addMessage(new YWMessage(kit.getUserId(), subType, content, System.currentTimeMillis()), false);
    }

    /**
     * A message from someone else: dropped when its author is blacklisted, else kept as unread,
     * pushed to the listeners and shown as a notification.
     */
    public void receiveMessage(YWConversation conversation, YWMessage message) {
        if (kit.getContactService().isBlackContact(message.getAuthorUserId(), kit.getAppKey())) {
            return;
        }
        conversation.addMessage(message, true);
        for (IYWPushListener listener : pushListeners) {
            if (conversation instanceof TribeConversation) {
                listener.onPushMessage(((YWTribeConversationBody) conversation.getConversationBody()).getTribe(), message);
            } else {
                listener.onPushMessage(((YWP2PConversationBody) conversation.getConversationBody()).getContact(), message);
            }
        }
        kit.showNotification(conversation, message);
    }
}
