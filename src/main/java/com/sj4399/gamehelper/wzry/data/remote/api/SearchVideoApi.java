/*
 * Retrofit interface that sends a search list GET and reads the reply as SearchResultIndexEntity;
 * the path matches SearchApi, so only the query parameters set which kind of results come back.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.search.SearchResultIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SearchVideoApi {
    @GET("service/search/list")
    Observable<ResponseData<SearchResultIndexEntity>> getVideoData(@QueryMap Map<String, String> map);
}
