/*
 * Declares the Retrofit calls for dynamic posts: a paged list, a detail, sending a post or
 * comment, and deleting either. Each call takes its parameters as a query map and returns an
 * RxJava Observable, so the request runs only when that Observable is subscribed.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicTopicWrapper;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface DynamicApi {

    /**
     * The page sits inside DynamicTopicWrapper, so reaching DynamicInfoEntity items means going
     * through ResponseData, the wrapper and PageListEntity in turn.
     */
    @GET("service/dynamic/Index")
    Observable<ResponseData<DynamicTopicWrapper<PageListEntity<DynamicInfoEntity>>>> getDynamicList(@QueryMap Map<String, String> params);

    @GET("service/dynamic/detail")
    Observable<ResponseData<DynamicDetailEntity>> getDynamicDetail(@QueryMap Map<String, String> params);

    /**
     * Send and CommentSend are POSTs with params in the query and content in body. Both return a
     * raw ResponseData with no typed payload.
     */
    @POST("service/dynamic/Send")
    Observable<ResponseData> sendDynamicMessage(@QueryMap Map<String, String> params, @Body RequestBody body);

    @POST("service/dynamic/CommentSend")
    Observable<ResponseData> sendDynamicComment(@QueryMap Map<String, String> params, @Body RequestBody body);

    /**
     * Both delete calls are GETs whose target is named only in the query parameters; the raw
     * ResponseData carries no typed payload.
     */
    @GET("service/dynamic/CommentDelete")
    Observable<ResponseData> doCommentDelete(@QueryMap Map<String, String> params);

    @GET("service/dynamic/DynamicDelete")
    Observable<ResponseData> doDynamicDelete(@QueryMap Map<String, String> params);

}
