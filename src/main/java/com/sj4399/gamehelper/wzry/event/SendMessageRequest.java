package com.sj4399.gamehelper.wzry.event;

/**
 * Text typed on a personal home page, to be sent as a new leave message (SEND_TYPE) or as a
 * reply (REPLY_TYPE) to userId's page.
 */
public class SendMessageRequest {
    public static final String SEND_TYPE = "send";
    public static final String REPLY_TYPE = "reply";
    public static final String DEFAULT_TYPE = SEND_TYPE;

    public String type;
    public String userId;
    public String content;

    public SendMessageRequest(String type, String userId, String content) {
        this.type = type;
        this.userId = userId;
        this.content = content;
    }
}
