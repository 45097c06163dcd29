/*
 * Application entry point that keeps a static process-wide Context and installs MultiDex before
 * onCreate. It starts a background IntentService for slower setup, then initialises the user,
 * image, download, push, IM, sharing and emoji libraries on the main thread. exitApp finishes
 * every Activity tracked by ActivityStack and then reports the process kill to analytics.
 */
package com.sj4399.gamehelper.wzry.app;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import cn.sharesdk.framework.ShareSDK;

import com.a4399.library_emoji.provider.EmojiManager;
import com.a4399.library_emoji.provider.net.NetEmojiProvider;
import com.sj4399.android.sword.extsdk.analytics.AnalyticsManager;
import com.sj4399.android.sword.tools.img.FrescoHelper;
import com.sj4399.android.sword.uiframework.base.ActivityStack;
import com.sj4399.gamehelper.wzry.app.service.InitializeService;
import com.sj4399.gamehelper.wzry.core.download.DownloadEnvironment;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.extsdk.umengpush.UmengPushUtils;
import com.sj4399.gamehelper.wzry.imsdk.IMManager;

public class WzryApplication extends Application {

    private static final String TAG = "WzryApplication";
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the Application has
     * been created.
     */
    private static Context sContext;

    public static long sCurrentServerMillis = 0L;//服务器时间毫秒


    public static Context getContext() {
        return sContext;
    }

    /**
     * 关闭app
     */
    public static void exitApp() {
        ActivityStack.getInstance().finishAll();
        AnalyticsManager.getInstance().onKillProcess(sContext);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
        // Queued before the synchronous initialisers below, but the service does its work on its
        // own worker thread, so there is no fixed order between that work and them.
        InitializeService.start(this);//异步加载

        UserManager.getInstance().init(this);
        FrescoHelper.init(this);
        DownloadEnvironment.getInstance().init(this.getApplicationContext());

        //友盟初始化
        UmengPushUtils.getInstance().init(sContext);

        //IMSDK
        IMManager.getInstance().initSdk(this);

        ShareSDK.initSDK(this);

        EmojiManager.Builder.create()
                .setConfig(1)
                .setEmojiProvider(new NetEmojiProvider())
                .build(this);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so secondary dex files are loaded before
        // onCreate touches any class in them.
        MultiDex.install(this);
    }
}
