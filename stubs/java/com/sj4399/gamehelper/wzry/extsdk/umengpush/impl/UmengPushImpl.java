package com.sj4399.gamehelper.wzry.extsdk.umengpush.impl;

import android.content.Context;

import com.sj4399.gamehelper.wzry.extsdk.umengpush.IUmengPush;
import com.sj4399.gamehelper.wzry.extsdk.umengpush.PushRegisterCallback;

/**
 * Stand-in for the push service client, which is not rebuilt: it registers nothing with any
 * server and answers every registration with a failure, so no device token is ever handed out.
 */
public class UmengPushImpl implements IUmengPush {

    @Override
    public void register(Context context, PushRegisterCallback callback) {
        callback.onFailure("-1", "push service not available");
    }

    @Override
    public void onAppStart(Context context) {
    }

    @Override
    public void setDebugMode(Context context, boolean debug) {
    }
}
