/*
 * Retrofit interface whose GET call hits the search list endpoint and parses the reply as
 * SearchNewsIndexEntity; SearchVideoApi uses the same path with another result type, so the query
 * map must select what is searched.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchNewsIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchApi {
    @GET("service/search/list")
    Observable<ResponseData<SearchNewsIndexEntity>> getKeyWordsData(@QueryMap Map<String, String> map);
}
