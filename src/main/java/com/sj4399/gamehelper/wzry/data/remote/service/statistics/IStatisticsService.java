/*
 * Declares two reporting calls, a page view keyed by type and id and a download-hijack count,
 * together with the nested Retrofit interface whose endpoints the implementation calls.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.statistics;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface IStatisticsService {

    /**
     * 上报pv
     */
    Observable<ResponseData> countPageView(String type, String id);

    /**
     * 上报劫持数
     */
    Observable<ResponseData> countDownloadHijack();

    interface StatisticsApi {

        @GET("service/game/DownloadLog")
        Observable<ResponseData> countDownloadHijack(@QueryMap Map<String, String> paramsMap);

        @GET
        Observable<String> getIpFromNet(@Url String url);

        @GET("service/vote/setvote")
        Observable<ResponseData> countPageView(@QueryMap Map<String, String> params);
    }
}
