/*
 * Declares a Retrofit POST to service/user/feedback that puts the map in the URL query and the
 * RequestBody in the body, and decodes ResponseData wrapping an EmptyEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.EmptyEntity;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FeedBackApi {
    /**
     * 意见反馈
     */
    @POST("service/user/feedback")
    Observable<ResponseData<EmptyEntity>> submitFeedback(@QueryMap Map<String, String> params,
                                                        @Body RequestBody body);
}
