/*
 * Declares a Retrofit GET to service/user/favoriteset that sends the map as query parameters and
 * emits ResponseData wrapping a PlaceholderEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface AddOrDeleteFavoriteApi {
    /**
     * 添加收藏
     */
    @GET("service/user/favoriteset")
    Observable<ResponseData<PlaceholderEntity>> getAddOrDeleteFavorite(@QueryMap Map<String, String> params);
}
