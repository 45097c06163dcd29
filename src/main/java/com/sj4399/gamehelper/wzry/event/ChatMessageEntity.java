package com.sj4399.gamehelper.wzry.event;

/**
 * A long-pressed chat message: its IM subtype (0 text, 1 picture), author and text.
 */
public class ChatMessageEntity {
    public int type;
    public String userId;
    public String content;

    public ChatMessageEntity(int type, String userId, String content) {
        this.type = type;
        this.userId = userId;
        this.content = content;
    }
}
