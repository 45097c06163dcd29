package com.sj4399.terrariapeaid.extsdk.login;

import java.util.Map;

/**
 * The outcome of one login: auth_code, uid and refresh_token, or null when the login gave no
 * account (cancelled or failed).
 */
public interface OnLoginCallback {

    void onLoginResult(Map<String, String> authMap);
}
