// Stand-in for the IM SDK's YWMessageBody (com.alibaba.mobileim.conversation): what a message
// says.
package com.alibaba.mobileim.conversation;

public class YWMessageBody {
    private final String content;

    public YWMessageBody(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
