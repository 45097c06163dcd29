/*
 * Retrofit interface with one GET call that reads the shared message list endpoint and parses each
 * item as NewFansEntity.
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
 * 类描述：新增粉丝列表
 */
public interface NewFansListApi {

    /**
     * The same path is declared by the received praise and system message interfaces with other
     * item types, so the query map alone decides which messages the server returns here.
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<NewFansEntity>>> getNewFansList(@QueryMap Map<String, String> map);
}
