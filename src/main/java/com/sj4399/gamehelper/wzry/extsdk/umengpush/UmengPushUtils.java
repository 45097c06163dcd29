/*
 * Shared entry point for push setup, built around a single UmengPushImpl client that is created
 * together with an empty tag map. init first registers with the client and logs the device token
 * or the failure, then switches debug mode off. onAppStart only forwards to the client.
 */
package com.sj4399.gamehelper.wzry.extsdk.umengpush;

import android.content.Context;
import android.util.Log;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.extsdk.umengpush.impl.UmengPushImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * 推送SDK接入
 */
public class UmengPushUtils {

    private Map<String, String> pushTags;

    private IUmengPush pushClient;

    public UmengPushUtils() {
        pushTags = new HashMap<>();
        pushClient = new UmengPushImpl();
    }

    public static UmengPushUtils getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        Logger.log("UmengPushUtils", "====push sdk init=====");

        //注册push
        pushClient.register(context, new PushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                Logger.log("UmengPushUtils", "push sdk 注册成功:" + deviceToken);
                Log.i("UmengPushUtils", "push sdk 注册成功:" + deviceToken);
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                Logger.log("UmengPushUtils", "push sdk 注册失败");
            }
        });
        //关闭debug模式
        pushClient.setDebugMode(context, false);
    }

    /**
     * App启动时调用
     */
    public void onAppStart(Context context) {
        pushClient.onAppStart(context);
    }

    /**
     * The holder class is first loaded when getInstance is called. Class initialisation runs once,
     * so every caller of getInstance gets the same object.
     */
    private static class SingletonHolder {
        public final static UmengPushUtils instance = new UmengPushUtils();
    }
}
