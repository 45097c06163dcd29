/*
 * Retrofit GET endpoint for version update data; map entries become query parameters and the reply
 * comes as an Observable of ResponseData holding UpdateEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.UpdateEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface UpdateApi {
    /**
     * 获取版本更新信息
     */
    @GET("service/update/Getupdate")
    Observable<ResponseData<UpdateEntity>> getVersionUpdateInfo(@QueryMap Map<String, String> params);
}
