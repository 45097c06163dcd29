/*
 * Process-wide session holder shared across the SDK. It keeps the application context, the lazily
 * created ServerConfig, the ValidateListener that OperateCenter sets, and objects created by init.
 * OperateCenter.setup calls init before these fields are read.
 */
package cn.m4399.operate.auth;

import android.content.Context;

import cn.m4399.common.ErrorReporter;
import cn.m4399.common.SdkLogger;
import cn.m4399.common.util.NetworkUtils2;
import cn.m4399.common.account.UsernameHistory;
import cn.m4399.operate.OperateCenter;

public class LoginSession {

    // 单例
    private static LoginSession instance;

    public static LoginSession getInstance() {
        synchronized (LoginSession.class) {
            if (instance == null) {
                instance = new LoginSession();
            }
        }
        return instance;
    }

    // 当前应用上下文
    private Context context;
    // 获取配置信息
    private ServerConfig serverConfig;
    // 登录回调
    private OperateCenter.ValidateListener listener;
    // 登陆结果
    private UsernameHistory loginResult;
    private ErrorReporter config;
    // 应用渠道
    private String appChannel = "";

    /* 初始化运行配置和结果 */
    public void init(Context ctx) {
        // Each init call replaces the context, loginResult and config objects, but the
        // ServerConfig and the listener survive.
        context = ctx;
        loginResult = new UsernameHistory();
        config = new ErrorReporter();
        // The channel is read once per init from the given context.
        appChannel = NetworkUtils2.getChannel(context);

        /* 输出版本号 */
        SdkLogger.info("LoginSDK Version Code : 1.2.5.6");
    }

    public Context getContext() {
        return context;
    }

    public ServerConfig getServerConfig() {
        // Created on first use, so the fetch state persists across init calls.
        if (serverConfig == null) {
            serverConfig = new ServerConfig();
        }
        return serverConfig;
    }

    public void setListener(OperateCenter.ValidateListener listener) {
        this.listener = listener;
    }

    public OperateCenter.ValidateListener getListener() {
        return listener;
    }

    public UsernameHistory getLoginResult() {
        return loginResult;
    }

    public ErrorReporter getConfig() {
        return config;
    }
}
