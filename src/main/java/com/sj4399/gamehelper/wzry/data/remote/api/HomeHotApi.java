/*
 * Declares two Retrofit GETs under service/index, one for broadcast text and one for home data,
 * both fed a query map.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.HomeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface HomeHotApi {

    /**
     * Items are plain strings inside a PageListEntity, so no entity class describes a broadcast.
     */
    @GET("service/index/getbroadcast")
    Observable<ResponseData<PageListEntity<String>>> getBroadcast(@QueryMap Map<String, String> params);

    /**
     * 获取首页数据
     */
    @GET("service/index/gethome")
    Observable<ResponseData<HomeIndexEntity>> getHomeData(@QueryMap Map<String, String> params);
}
