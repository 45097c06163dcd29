// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework): the platforms to share to, QQ and
// WeChat.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static Context context;

    public static void initSDK(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** Null for a platform this stand-in doesn't have, or before initSDK. */
    public static Platform getPlatform(String name) {
        if (context == null) {
            return null;
        }
        if (QQ.NAME.equals(name)) {
            return new QQ();
        }
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        }
        return null;
    }
}
