package com.sj4399.terrariapeaid.extsdk.login;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import cn.m4399.common.account.AccountItem;
import cn.m4399.operate.LoginConfig;
import cn.m4399.operate.OperateCenter;

/**
 * Joins the app to the login SDK: init sets OperateCenter up, doLogin starts its login page and
 * hands the account to the callback.
 */
public class LoginSDKHolder {

    private static final String REDIRECT_URI = "https://app.vendor.example/oauth/callback";

    private static final LoginSDKHolder instance = new LoginSDKHolder();

    private OnLoginCallback callback;

    private final OperateCenter.ValidateListener listener = new OperateCenter.ValidateListener() {
        @Override
        public void onValidateFinished(AccountItem result) {
            OnLoginCallback current = callback;
            callback = null;
            if (current != null) {
                current.onLoginResult(toAuthMap(result));
            }
        }
    };

    private LoginSDKHolder() {
    }

    public static LoginSDKHolder getInstance() {
        return instance;
    }

    public void init(Context context) {
        LoginConfig config = new LoginConfig.Builder()
                .setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setClientId(context.getPackageName())
                .setRedirectUri(REDIRECT_URI)
                .build();
        OperateCenter.getInstance().init(context, config, listener);
    }

    public void doLogin(Activity activity, OnLoginCallback callback) {
        this.callback = callback;
        OperateCenter.getInstance().login(activity, listener);
    }

    /**
     * title, subtitle and detail of a login result are its auth code, refresh token and uid; a
     * result without an auth code gives null.
     */
    private static Map<String, String> toAuthMap(AccountItem result) {
        if (result == null || TextUtils.isEmpty(result.getTitle())) {
            return null;
        }
        Map<String, String> authMap = new HashMap<>();
        authMap.put("auth_code", result.getTitle());
        authMap.put("uid", result.getDetail());
        authMap.put("refresh_token", result.getSubtitle());
        return authMap;
    }
}
