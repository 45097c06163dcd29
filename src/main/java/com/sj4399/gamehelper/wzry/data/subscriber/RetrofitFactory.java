/*
 * Builds Retrofit service proxies for three backends. The main API and the comment service use a
 * client with logging and header interceptors, while the HTTPS passport service gets a client with
 * two cookie interceptors instead. Every factory goes through buildRetrofit, which passes the base
 * URL through serverUrl, so the wzry.server property can redirect all three. Nothing is cached:
 * each call builds a new OkHttpClient and Retrofit instance.
 */
package com.sj4399.gamehelper.wzry.data.subscriber;

import com.sj4399.gamehelper.wzry.data.converter.StringConverterFactory;
import com.sj4399.gamehelper.wzry.data.interceptor.AddForumCookieInterceptor;
import com.sj4399.gamehelper.wzry.data.interceptor.HeaderInterceptor;
import com.sj4399.gamehelper.wzry.data.interceptor.LoggingInterceptor;
import com.sj4399.gamehelper.wzry.data.interceptor.ReceiveCookieInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {


    public static <T> T createService(Class<T> clz) {
        // Retrofit requires a base URL ending in "/", which each of the three base URLs here does.
        return buildRetrofit(clz, "http://api.helper.example/", "utf-8", getDefaultClient());
    }

    public static <T> T createCommentService(Class<T> clz) {
        return buildRetrofit(clz, "http://comment.helper.example/", "utf-8", getDefaultClient());
    }

    public static <T> T createUserService(Class<T> clz) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // OkHttp runs application interceptors in the order they are added, so the forum cookie
        // interceptor sees each outgoing request before ReceiveCookieInterceptor does.
        OkHttpClient httpClient = builder
                .connectTimeout(15, TimeUnit.SECONDS)   // 超时时间 15 秒
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new AddForumCookieInterceptor())  // cookie拦截器
                .addInterceptor(new ReceiveCookieInterceptor()) // cookie接受
                .build();

        return buildRetrofit(clz, "https://passport.helper.example/", "utf-8", httpClient);
    }

    /**
     * @param clz         业务Service类
     * @param baseUrl     服务端的地址
     * @param charsetName 编码方式
     * @param client      自定义okHttpClient
     * @param <T>         业务Service类要关联的泛型
     * @return {@link Retrofit#create(Class)}产出的Service代理类
     */
    private static <T> T buildRetrofit(Class<T> clz,
                                       String baseUrl,
                                       String charsetName,
                                       OkHttpClient client) {
        // Retrofit tries converter factories in the order added, so StringConverterFactory gets
        // the first chance at each type and Gson, which accepts any type, handles the rest. Adding
        // Gson first would route String bodies to Gson too. The RxJava adapter is what lets
        // service methods return Observables.
        return new Retrofit.Builder()
                .baseUrl(serverUrl(baseUrl))
                .addConverterFactory(StringConverterFactory.create(charsetName))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client)
                .build()
                .create(clz);
    }

    /**
     * With the system property wzry.server set (e.g. http://127.0.0.1:8399/), its scheme, host and
     * port replace those of baseUrl and the path stays; unset, baseUrl is used as it is.
     */
    static String serverUrl(String baseUrl) {
        String server = System.getProperty("wzry.server");
        if (server == null || server.isEmpty()) {
            return baseUrl;
        }
        // HttpUrl.get throws IllegalArgumentException when the property is not a well-formed http
        // or https URL, so a bad value makes service creation fail.
        HttpUrl target = HttpUrl.get(server);
        // For the passport base URL with a plain-http server on port 8399, the result takes http,
        // the server's host and 8399, and keeps the path "/". port() returns the scheme's default
        // port when the property names none.
        return HttpUrl.get(baseUrl).newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build()
                .toString();
    }

    public static OkHttpClient getDefaultClient() {
        // Each call builds a fresh client, so callers do not share connection pools.
        return buildDefaultClient();
    }

    private static OkHttpClient buildDefaultClient() {
        // LoggingInterceptor is added before HeaderInterceptor, so it runs first on the way out
        // and last on the way back.
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)   // 超时时间 15 秒
                .readTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(new LoggingInterceptor()) // 网络请求日志拦截器
                .addInterceptor(new HeaderInterceptor())  // header拦截器
                .build();
    }
}
