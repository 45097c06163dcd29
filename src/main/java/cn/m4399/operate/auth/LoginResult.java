/*
 * Login outcome that carries a status code and message from the base AccountItem, plus an auth
 * code, uid and refresh token. parseCode fills the auth code from the code query parameter of a
 * string, and parseIntent fills uid and refresh token from result extras. The three values are
 * exposed through the inherited title, subtitle and detail getters.
 */
package cn.m4399.operate.auth;

import android.content.Intent;

import cn.m4399.common.util.NetworkUtils2;
import cn.m4399.common.util.ResourceHelper;
import cn.m4399.common.account.AccountItem;

/**
 * 返回的登陆信息，包含用户登陆相关的信息，包括：<li>用户UID用户AuthCode用户RefreshToken信息
 */
public class LoginResult extends AccountItem {

    private String uid;
    private String authCode;
    private String refreshToken;

    public LoginResult(int code, int labelId) {
        super(code, ResourceHelper.getStringById(labelId));
        // Fields start as empty strings, so the getters and toString show no null before any
        // parsing.
        uid = "";
        authCode = "";
        refreshToken = "";
    }

    public LoginResult(int code, String message) {
        super(code, message);
        uid = "";
        authCode = "";
        refreshToken = "";
    }

    /**
     * 解析用户的 Code 并保存属性
     *
     * @param code 待解析的 code
     * @return 解析出的 code 为空时返回 true
     */
    public boolean parseCode(String code) {
        authCode = NetworkUtils2.getQueryParameter(code, "code");
        // Returns true when the extracted value is empty, so true signals that no code was
        // obtained.
        return "".equals(authCode);
    }

    /**
     * 解析传递过来参数的同时保存解析结果 uid/refresh_token/ 属性
     *
     * @param data 登陆UI中返回的参数，包含 refresh_token/uid信息
     * @return 返回解析结果，成功true/错误false
     */
    public boolean parseIntent(Intent data) {
        boolean ret = false;
        // Only the uid extra decides success; refresh_token is copied even when absent, which
        // stores null.
        if (data != null && (data.getStringExtra("uid") != null)) {
            refreshToken = data.getStringExtra("refresh_token");
            uid = data.getStringExtra("uid");
            ret = true;
        }
        return ret;
    }

    @Override
    public String getTitle() {
        return authCode;
    }

    @Override
    public String getSubtitle() {
        return refreshToken;
    }

    @Override
    public String getDetail() {
        return uid;
    }

    @Override
    public String toString() {
        return "LoginResult [mAuthCode:" + authCode + "] , [mUID:" + uid + "] , [mRefreshToken:" + refreshToken
                + "] , [mCode:" + type + "] , [mMessage:" + label + "]";
    }
}
