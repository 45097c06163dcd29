// Stand-in for the IM SDK's IYWLoginService (com.alibaba.mobileim): signing in to the in-memory
// IM succeeds for the kit's own user with any password.
package com.alibaba.mobileim;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {
    private final String userId;
    private volatile boolean loggedIn;

    IYWLoginService(String userId) {
        this.userId = userId;
    }

    public void login(YWLoginParam param, IWxCallback callback) {
        if (TextUtils.isEmpty(param.getUserId()) || !param.getUserId().equals(userId)) {
            callback.onError(-1, "wrong user");
            return;
        }
        loggedIn = true;
        callback.onSuccess();
    }

    public void logout(IWxCallback callback) {
        loggedIn = false;
        callback.onSuccess();
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
