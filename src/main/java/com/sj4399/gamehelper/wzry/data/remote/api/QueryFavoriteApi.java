/*
 * Retrofit interface with one GET call to the favorite lookup endpoint, whose payload is typed
 * only as PlaceholderEntity and whose parameters all come from the query map.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 查询收藏
 */
public interface QueryFavoriteApi {

    @GET("service/user/FavoriteGetById")
    Observable<ResponseData<PlaceholderEntity>> getQueryFavorite(@QueryMap Map<String, String> map);
}
