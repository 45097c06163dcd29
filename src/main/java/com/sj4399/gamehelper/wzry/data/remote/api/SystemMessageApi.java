/*
 * Retrofit interface with one GET call returning a page of SystemMessageEntity items.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.system.SystemMessageEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：系统消息列表
 */
public interface SystemMessageApi {
    /**
     * Same path as the new fans and received praise lists; the query map is the only thing in the
     * request that can select system messages.
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<SystemMessageEntity>>> getSystemMessageList(@QueryMap Map<String, String> map);
}
