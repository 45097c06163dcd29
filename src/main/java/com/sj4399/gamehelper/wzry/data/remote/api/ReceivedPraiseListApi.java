/*
 * Retrofit interface with one GET call returning a page of PraiseEntity items.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.message.praise.PraiseEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 类描述：收到的点赞列表
 */
public interface ReceivedPraiseListApi {
    
    /**
     * This path is shared with the new fans and system message interfaces; only the query map can
     * make the server return praise entries for this call.
     */
    @GET("service/dynamic/MessageList")
    Observable<ResponseData<PageListEntity<PraiseEntity>>> receivedPraiseList(@QueryMap Map<String, String> map);
}
