/*
 * Declares a Retrofit GET to service/user/favoriteGet that takes a query map and returns
 * FavoriteInfoEntity; GetFavoriteVideoListApi declares the same path and return type.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface GetFavoriteStrategyListApi{
    /**
     * 获取收藏列表
     */
    @GET("service/user/favoriteGet")
    Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(@QueryMap Map<String, String> params);

}
