// Stand-in for the IM SDK's IYWOnlineContact (com.alibaba.mobileim.contact): a contact's online
// status, 0 when online.
package com.alibaba.mobileim.contact;

public class IYWOnlineContact {
    private final int onlineStatus;

    public IYWOnlineContact(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
