/*
 * Retrofit GET endpoint for the video list, returned as a VideoIndexEntity inside ResponseData;
 * every subscription sends a new request.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoIndexApi {
    @GET("service/video/videolist")
    Observable<ResponseData<VideoIndexEntity>> getVideoIndex(@QueryMap Map<String, String> params);
}
