/*
 * Retrofit interface for one paged GET call: each entry of the caller's map becomes a URL query
 * parameter, and the reply is parsed as a page of NewFansEntity inside the common ResponseData
 * wrapper.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.fans.NewFansEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：我的粉丝列表
 */
public interface MyFansApi {
    @GET("service/dynamic/FanList")
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getMyFansList(@QueryMap Map<String, String> map);
}
