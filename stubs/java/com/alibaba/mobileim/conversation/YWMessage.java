// Stand-in for the IM SDK's YWMessage (com.alibaba.mobileim.conversation): one message, text
// (sub type 0) or picture (1).
package com.alibaba.mobileim.conversation;

public class YWMessage {
    public static final int SUB_TYPE_TEXT = 0;
    public static final int SUB_TYPE_IMAGE = 1;

    private final String authorUserId;
    private final int subType;
    private final YWMessageBody body;
    private final long timeInMillisecond;

    public YWMessage(String authorUserId, int subType, String content, long timeInMillisecond) {
        this.authorUserId = authorUserId;
        this.subType = subType;
        this.body = new YWMessageBody(content);
        this.timeInMillisecond = timeInMillisecond;
    }

    public String getAuthorUserId() {
        return authorUserId;
    }

    public int getSubType() {
        return subType;
    }

    public String getContent() {
        return body.getContent();
    }

    public YWMessageBody getMessageBody() {
        return body;
    }

    public long getTimeInMillisecond() {
        return timeInMillisecond;
    }
}
