/*
 * Retrofit interface with one GET call to the user online endpoint; parameters come from the query
 * map and the reply is a raw ResponseData with no typed payload.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：每日访问获得成长值
 */
public interface RequestObtainEnergyApi {
    @GET("service/user/Online")
    Observable<ResponseData> requestObtainEnergy(@QueryMap Map<String, String> map);
}
