/*
 * Declares a GET for base configs keyed by string, and a GET whose body is read as a String.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.business.ConfigEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ConfigApi {
    /**
     * 获取基础配置
     */
    @GET("service/update/getbase")
    Observable<ResponseData<Map<String, ConfigEntity>>> getBaseConfigs(@QueryMap Map<String, String> params);

    @GET
    Observable<String> getHonorDataByKey(@Url String url);
}
