// Stand-in for the IM SDK's YWLoginParam (com.alibaba.mobileim): who signs in to the IM.
package com.alibaba.mobileim;

public class YWLoginParam {
    private final String userId;
    private final String password;
    private boolean autoLogin;

    private YWLoginParam(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }

    public static YWLoginParam createLoginParam(String userId, String password) {
        return new YWLoginParam(userId, password);
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
