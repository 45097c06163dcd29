// Stand-in part of the IM SDK (com.alibaba.mobileim.contact): the contact the in-memory IM makes
// for a user id it is given.
package com.alibaba.mobileim.contact;

public class YWContact implements IYWContact {
    private final String userId;
    private final String appKey;
    private final String showName;

    public YWContact(String userId, String appKey, String showName) {
        this.userId = userId;
        this.appKey = appKey;
        this.showName = showName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return appKey;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
