/*
 * Retrofit interface with one GET call to the getstart endpoint, returning SplashEntity, with all
 * parameters taken from the caller's query map.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.splash.SplashEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SplashApi {
    @GET("service/index/getstart")
    Observable<ResponseData<SplashEntity>> getSplashData(@QueryMap Map<String, String> map);
}
