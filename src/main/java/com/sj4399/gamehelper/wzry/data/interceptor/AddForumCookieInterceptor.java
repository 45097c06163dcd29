package com.sj4399.gamehelper.wzry.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;
import com.sj4399.gamehelper.wzry.app.WzryApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 在Request请求里面添加 Cookie Header
 */
public class AddForumCookieInterceptor implements Interceptor {


    /**
     * An IOException of the call is rethrown. Any other exception is logged and swallowed, and null
     * is returned in place of a response.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response  = null;
        try {
            Request.Builder builder = chain.request().newBuilder();
            // Cookies are read from preferences on every request, so ones saved by the receiving
            // interceptor go out on the next call.
            CookiePrefs mCookiePrefs = new CookiePrefs(WzryApplication.getContext());
            for (String cookie : mCookiePrefs.loadCookies()) {
                builder.addHeader("Cookie", cookie);
                Logger.debug("AddForumCookieInterceptor", "Adding Header: Cookie");

            }
            response = chain.proceed(builder.build());
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            Logger.error("AddForumCookieInterceptor", "e:" + e.toString());
        }
        return response;
    }
}
