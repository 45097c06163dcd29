/*
 * Copies login cookies into the WebView cookie store and clears that store. syncCookies wipes
 * every stored cookie, then writes each ';'-separated part of the matching cookie strings under
 * one fixed URL. Both methods then force a sync.
 */
package com.sj4399.gamehelper.wzry.utils;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.util.HashSet;

/**
 * 网页Cookie同步工具
 */
public class CookieUtils {

    private static final String TAG = "CookieUtils";

    public static void syncCookies(HashSet<String> cookies) {
        // createInstance must run before CookieSyncManager.getInstance(), which otherwise throws
        // IllegalStateException.
        CookieSyncManager.createInstance(WzryApplication.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Clearing first means cookies from an earlier login never mix with the new set.
        cookieManager.removeAllCookie();

        for (String cookie : cookies) {
            if (cookie.contains(".portal.example")) {
                // Example: "a=1; b=2" is stored as two cookies, "a=1" and " b=2".
                String[] cookieList = cookie.split(";");
                for (String value : cookieList) {
                    cookieManager.setCookie("http://bbs.portal.example", value);
                }
            }
        }
        Logger.log(TAG, cookieManager.getCookie("http://bbs.portal.example"));
        //强制同步
        CookieSyncManager.getInstance().sync();
    }

    public static void clearCookies() {
        CookieSyncManager.createInstance(WzryApplication.getContext());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();
    }
}
