// Stand-in for the IM SDK's YWAPI (com.alibaba.mobileim): the entry of the in-memory IM, one kit
// per user.
package com.alibaba.mobileim;

import android.app.Application;

import com.alibaba.wxlib.util.SysUtil;

import java.util.HashMap;
import java.util.Map;

public class YWAPI {
    private static final Map<String, YWIMKit> KITS = new HashMap<>();

    public static void init(Application application, String appKey) {
        SysUtil.setApplication(application);
    }

    public static synchronized YWIMKit getIMKitInstance(String userId, String appKey) {
        YWIMKit kit = KITS.get(userId);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(userId, kit);
        }
        return kit;
    }

    /** Signed in to this IM. */
    public static synchronized boolean isOnline(String userId) {
        YWIMKit kit = KITS.get(userId);
        return kit != null && kit.getLoginService().isLoggedIn();
    }
}
