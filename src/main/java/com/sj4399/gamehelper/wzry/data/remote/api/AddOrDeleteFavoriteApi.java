package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ApiResponse;
import com.sj4399.gamehelper.wzry.data.model.FavoriteSetResultEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * One GET endpoint for both adding and removing a favorite. Only params tell the two apart.
 */
public interface AddOrDeleteFavoriteApi {
    /**
     * 添加收藏
     */
    @GET("service/user/favoriteset")
    Observable<ApiResponse<FavoriteSetResultEntity>> getAddOrDeleteFavorite(@QueryMap Map<String, String> params);
}
