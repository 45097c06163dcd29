/*
 * Pairs an int position with a message entity reference; the constructor takes the position first,
 * and both fields stay reassignable.
 */
package com.sj4399.gamehelper.wzry.event;

import com.sj4399.gamehelper.wzry.data.model.message.MessageEntity;

public class MessageItem {
    public int position;
    public MessageEntity message;

    public MessageItem(int position, MessageEntity message) {
        this.position = position;
        this.message = message;
    }
}
