package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ApiResponse;
import com.sj4399.gamehelper.wzry.data.model.EmptyEntity;

import java.util.Map;

import okhttp3.m;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * POST with params in the query and the rest in body. Success carries an EmptyEntity payload.
 */
public interface FeedBackApi {
    /**
     * 意见反馈
     */
    @POST("service/user/feedback")
    Observable<ApiResponse<EmptyEntity>> submitFeedback(@QueryMap Map<String, String> params,
                                                        @Body m body);
}
