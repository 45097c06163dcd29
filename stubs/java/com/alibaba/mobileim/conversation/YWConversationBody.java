// Stand-in for the IM SDK's YWConversationBody (com.alibaba.mobileim.conversation): who a
// conversation is with.
package com.alibaba.mobileim.conversation;

public abstract class YWConversationBody {
}
