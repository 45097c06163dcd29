package com.sj4399.gamehelper.wzry.event;

/**
 * A leave message was pressed; the receiver offers reply, copy and delete for it.
 */
public class MessageOptionsEvent {
    public String id;
    public int position;
    public String uid;
    public String nick;
    public String content;

    public MessageOptionsEvent(String id, int position, String uid, String nick, String content) {
        this.id = id;
        this.position = position;
        this.uid = uid;
        this.nick = nick;
        this.content = content;
    }
}
