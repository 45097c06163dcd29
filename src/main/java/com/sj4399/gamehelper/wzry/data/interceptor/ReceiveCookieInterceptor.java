/*
 * Passes each request on unchanged and inspects the response's Set-Cookie headers. Headers
 * containing "Pnick=" are dropped, and the rest go to CookieUtils.syncCookies. When any remain,
 * they replace everything stored in CookiePrefs.
 */
package com.sj4399.gamehelper.wzry.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;
import com.sj4399.gamehelper.wzry.utils.CookieUtils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 获取论坛验证通过的Cookie 并且保存
 */
public class ReceiveCookieInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        // If proceed throws an IOException, it is rethrown as it is.
        Response originalResponse = null;
        try {
            originalResponse = chain.proceed(chain.request());
            final List<String> cookies = originalResponse.headers("Set-Cookie");
            Logger.info("ReceiverForumHeaderInterceptor", "Set-Cookie headers: " + cookies.size());
            // headers returns an empty list when there is no Set-Cookie, so nothing is synced or
            // stored then.
            if (!cookies.isEmpty()) {
                HashSet<String> set = new HashSet<>();
                for (String header : cookies) {
                    if (!header.contains("Pnick=")) {
                        set.add(header);
                    }
                }
                CookieUtils.syncCookies(set);
                // Clearing first makes the store hold exactly this response's cookies: with
                // headers "a=1" and "Pnick=x", only "a=1" is kept afterwards. If every header
                // contains "Pnick=", the stored cookies stay as they were.
                if (!set.isEmpty()) {
                    CookiePrefs prefs = new CookiePrefs(WzryApplication.getContext());
                    prefs.clearCookies();
                    prefs.saveCookies(set);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
        return originalResponse;
    }
}
