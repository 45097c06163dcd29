/*
 * Retrofit interface with a single GET call to the words openset endpoint; parameters come from
 * the query map and the reply is a raw ResponseData, so callers get no typed payload.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PersonalMessageApi {
    @GET("service/words/openset")
    Observable<ResponseData> getMessageSettingType(@QueryMap Map<String,String> map);
}
