/*
 * Retrofit GET endpoint for the video group list, parsed into a VideoGroupIndexEntity; each map
 * entry becomes one query parameter.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.videogroup.VideoGroupIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoGroupApi {
    @GET("service/video/GroupList")
    Observable<ResponseData<VideoGroupIndexEntity>> getVideoGroupData(@QueryMap Map<String, String> params);
}
