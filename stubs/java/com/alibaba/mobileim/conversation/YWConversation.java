// Stand-in for the IM SDK's YWConversation (com.alibaba.mobileim.conversation): a conversation
// kept in memory, with its messages and unread count.
package com.alibaba.mobileim.conversation;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class YWConversation {
    private final String conversationId;
    private final YWConversationType type;
    private final YWConversationBody body;
    private final List<YWMessage> messages = new CopyOnWriteArrayList<>();
    private final List<Runnable> watchers = new CopyOnWriteArrayList<>();
    private int unreadCount;

    public YWConversation(String conversationId, YWConversationType type, YWConversationBody body) {
        this.conversationId = conversationId;
        this.type = type;
        this.body = body;
    }

    public String getConversationId() {
        return conversationId;
    }

    public YWConversationType getConversationType() {
        return type;
    }

    public YWConversationBody getConversationBody() {
        return body;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public String getLatestContent() {
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getContent();
    }

    public long getLatestTimeInMillisecond() {
        return messages.isEmpty() ? 0 : messages.get(messages.size() - 1).getTimeInMillisecond();
    }

    public List<YWMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    /**
     * An unread message counts until the conversation is read; watchers (an open chat) are told on
     * the main thread.
     */
    public void addMessage(YWMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadCount++;
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable watcher : watchers) {
            main.post(watcher);
        }
    }

    public void markRead() {
        unreadCount = 0;
    }

    public void addWatcher(Runnable watcher) {
        watchers.add(watcher);
    }

    public void removeWatcher(Runnable watcher) {
        watchers.remove(watcher);
    }
}
