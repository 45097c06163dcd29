/*
 * Logs each request's URL, connection and headers before it proceeds, then the response URL, the
 * elapsed time and the response headers.
 */
package com.sj4399.gamehelper.wzry.data.interceptor;

import com.sj4399.android.sword.tools.logger.Logger;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long t1 = System.nanoTime();
        Logger.info("HttpLoggingInterceptor", String.format("Sending request %s on %s%n%s",
                request.url(), chain.connection(), request.headers()));
        Response response = chain.proceed(request);
        // Dividing the nanoTime difference by 1e6 gives milliseconds: 12,345,678 ns prints as
        // 12.3ms.
        long t2 = System.nanoTime();
        // response.request() is the request that produced this response, which differs from the
        // one logged above when later interceptors rewrite it.
        Logger.info("HttpLoggingInterceptor", String.format("Received response for %s in %.1fms%n%s",
                response.request().url(), (t2 - t1) / 1e6d, response.headers()));
        return response;
    }
}
