package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ApiResponse;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;

import java.util.Map;

import okhttp3.m;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DynamicApi {

    @GET("service/dynamic/Index")
    Observable<ApiResponse<DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>>>> getDynamicList(@QueryMap Map<String, String> params);

    @GET("service/dynamic/detail")
    Observable<ApiResponse<DynamicDetailEntity>> getDynamicDetail(@QueryMap Map<String, String> params);

    /**
     * Send and CommentSend are POSTs with params in the query and content in body. Both return a
     * raw ApiResponse with no typed payload.
     */
    @POST("service/dynamic/Send")
    Observable<ApiResponse> sendDynamicMessage(@QueryMap Map<String, String> params, @Body m body);

    @POST("service/dynamic/CommentSend")
    Observable<ApiResponse> sendDynamicComment(@QueryMap Map<String, String> params, @Body m body);

    /**
     * Deletes are plain GETs, and the target is named only by params.
     */
    @GET("service/dynamic/CommentDelete")
    Observable<ApiResponse> doCommentDelete(@QueryMap Map<String, String> params);

    @GET("service/dynamic/DynamicDelete")
    Observable<ApiResponse> doDynamicDelete(@QueryMap Map<String, String> params);

}
