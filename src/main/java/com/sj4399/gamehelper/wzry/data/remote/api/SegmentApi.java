/*
 * Retrofit interface for rank certification: two GET calls load the rule description and a sample
 * certification image, and a POST submits the user's certification data, with query parameters in
 * the URL and the RequestBody sent unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.dan.DanCertificationIconEntity;
import com.sj4399.gamehelper.wzry.data.model.dan.DanDescriptionIndexEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 段位认证
 */
public interface SegmentApi {

    /**
     * Reads the rule text as one DanDescriptionIndexEntity; every parameter comes from the query
     * map and the reply declares no paging.
     */
    @GET("service/user/LevelRule")
    Observable<ResponseData<DanDescriptionIndexEntity>> getSegmentDescriptionData(@QueryMap Map<String,String> map);

    @GET("service/user/LevelDemo")
    Observable<ResponseData<DanCertificationIconEntity>> getCertificationImage(@QueryMap Map<String,String> map);
    /**
     * 段位认证数据提交
     */
    @POST("service/user/LevelSet")
    Observable<ResponseData> submitSegmentCertificationData(@QueryMap Map<String, String> map, @Body RequestBody requestBody);
}
