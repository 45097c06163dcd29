/*
 * Retrofit GET endpoint that loads video details into a VideoDetailsIndexEntity; nothing is
 * requested until the returned Observable is subscribed.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.VideoDetailsIndexEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface VideoDetailsApi {
    @GET("service/video/videodetail")
    Observable<ResponseData<VideoDetailsIndexEntity>> getVideoDetails(@QueryMap Map<String, String> params);
}
