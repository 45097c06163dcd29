// Stand-in for the IM SDK's YWTribeMember (com.alibaba.mobileim.gingko.model.tribe): a member of
// a group chat.
package com.alibaba.mobileim.gingko.model.tribe;

public class YWTribeMember {
    private final String userId;

    public YWTribeMember(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }
}
