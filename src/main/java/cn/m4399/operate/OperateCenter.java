/*
 * Process-wide entry point for the login SDK. init stores the LoginConfig, prepares LoginSession
 * and ResourceHelper, starts the server configuration fetch and registers the result listener.
 * login later replaces that listener and starts a LoginTask that opens the login screen. The host
 * activity reads the config stored here, so init must run before login.
 */
package cn.m4399.operate;

import android.app.Activity;
import android.content.Context;

import cn.m4399.common.SdkLogger;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.account.AccountItem;
import cn.m4399.common.controller.task.TaskCallback;
import cn.m4399.operate.auth.LoginSession;
import cn.m4399.operate.auth.ServerConfig;
import cn.m4399.operate.login.LoginTask;

/**
 * {@code OperateCenter} 处理登录流程，包括初始化和登录验证；
 */
public class OperateCenter {

    // 单例实例
    private static OperateCenter instance;
    // 全局配置
    private LoginConfig config;

    private OperateCenter() {
    }

    /**
     * 单例方法 获得 OperateCenter 实例
     *
     * @return 返回 OperateCenter 单例实例
     */
    public static OperateCenter getInstance() {
        // Locks on the class so that concurrent first calls create only one instance.
        synchronized (OperateCenter.class) {
            if (instance == null) {
                instance = new OperateCenter();
            }
        }
        return instance;
    }

    /**
     * Stores the config, then initializes LoginSession and ResourceHelper, then starts the server
     * config fetch; a repeated call redoes every step.
     */
    private void setup(Context context, LoginConfig config) {
        this.config = config;
        /* 数据初始化 */

        LoginSession.getInstance().init(context);
        ResourceHelper.init(context);
        fetchConfig(context);
    }


    /**
     * 初始化 SDK全局配置
     *
     * @param context  用户当前运行的 Activity 上下文
     * @param config   全局配置
     * @param listener 验证登录返回消息回调监听
     */
    public void init(Context context, LoginConfig config, ValidateListener listener) {
        setup(context, config);
        LoginSession.getInstance().setListener(listener);
    }

    // 开始获取配置
    private void fetchConfig(Context context) {
        LoginSession.getInstance().getServerConfig().fetch(new ServerConfig.Callback() {
            @Override
            public void onResult(boolean fetched) {
                SdkLogger.info("config finished");
                // The fetched flag mirrors the outcome: true if either host answered, false if
                // both failed. FragmentFactory reads it to choose between the login screen and
                // RequestConfigFragment.
                if (fetched) {
                    // 成功通知
                    LoginSession.getInstance().getServerConfig().setFetched(true);
                    SdkLogger.info("First acquisition success");
                } else {
                    // 失败通知
                    LoginSession.getInstance().getServerConfig().setFetched(false);
                    SdkLogger.info("First acquisition failure");
                }
            }
        });
    }

    /**
     * 启动登录界面
     *
     * @param activity 启动登录界面的上下文 activity
     * @param listener 登录信息返回回调监听
     */
    public void login(Activity activity, ValidateListener listener) {
        // Invalid arguments are only logged; no task starts and the previously set listener is
        // kept.
        if (activity == null || listener == null) {
            SdkLogger.error("Invorked login function failure with a error parameter  !!!");
            SdkLogger.error("login-Activity : " + activity + "  ," + " login-listener : " + listener);
        } else {
            LoginSession.getInstance().setListener(listener);
            // LoginTask carries a LoginLauncher as its dispatcher, and that dispatcher opens
            // OpeHostActivity with schema 1.
            new LoginTask(activity, new TaskCallback<AccountItem>() {}).execute();
        }
    }

    /**
     * 登陆信息返回回调监听器
     */
    public interface ValidateListener {
        /**
         * 登陆完成的回调
         *
         * @param result 登陆返回的信息
         */
        void onValidateFinished(AccountItem result);
    }

    /**
     * 返回当前全局配置
     *
     * @return LoginConfig类
     */
    public final LoginConfig getConfig() {
        return config;
    }
}
