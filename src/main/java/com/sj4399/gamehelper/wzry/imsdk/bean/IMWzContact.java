package com.sj4399.gamehelper.wzry.imsdk.bean;

import com.alibaba.mobileim.contact.IYWContact;

/**
 * An app user as an IM contact: the user id is the IM id, the nickname the shown name.
 */
public class IMWzContact implements IYWContact {
    /**
     * The app key IMManager signs in with.
     */
    private static final String APP_KEY = "YOUR_APP_KEY";
    private final String userId;
    private final String showName;

    public IMWzContact(String userId, String showName) {
        this.userId = userId;
        this.showName = showName;
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public String getAppKey() {
        return APP_KEY;
    }

    @Override
    public String getShowName() {
        return showName;
    }
}
