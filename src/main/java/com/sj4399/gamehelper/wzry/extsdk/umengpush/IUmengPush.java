package com.sj4399.gamehelper.wzry.extsdk.umengpush;

import android.content.Context;

/**
 * function: 通用的推送初始化接口
 */
public interface IUmengPush {

    /**
     * 注册推送
     */
    void register(Context context,PushRegisterCallback callback);

    /**
     * app启动时调用
     */
    void onAppStart(Context context);

    /**
     * 设置调试模式
     */
    void setDebugMode(Context context, boolean debug);

}
