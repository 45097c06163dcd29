/*
 * Retrofit interface for two GET calls, a paged news list and a strategy list, both taking all
 * parameters from the caller's query map and returning ResponseData wrappers.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.NewsInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.StrategyInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NewsApi {
    @GET("service/news/newslist")
    Observable<ResponseData<PageListEntity<NewsInfoEntity>>> getNewsLists(@QueryMap Map<String, String> map);

    /**
     * Unlike the news call, this reply is parsed as a single StrategyInfoEntity rather than as a
     * PageListEntity page, so paging fields are not read through the shared page type.
     */
    @GET("service/news/strategylist")
    Observable<ResponseData<StrategyInfoEntity>> getStrategyList(@QueryMap Map<String, String> map);
}
