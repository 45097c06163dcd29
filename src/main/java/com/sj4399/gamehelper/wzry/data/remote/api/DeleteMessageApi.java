package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 删除消息
 */
public interface DeleteMessageApi {

    /**
     * 删除消息数据
     */
    @GET("service/dynamic/MessageDelete")
    Observable<ResponseData> deletedMessageData(@QueryMap Map<String, String> params);
}
