// Stand-in for the IM SDK's YWConversationType (com.alibaba.mobileim.conversation).
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P, Tribe, SHOP, Custom
}
