package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.honorgame.HonorGameIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Description: 荣耀对战分享api
 */

public interface HonorGameApi {

    /**
     * 获取经典战绩数据
     */
    @GET("service/game/GameShare")
    Observable<ResponseData<HonorGameIndexEntity>> getHonorGameData(@QueryMap Map<String, String> params);
}
