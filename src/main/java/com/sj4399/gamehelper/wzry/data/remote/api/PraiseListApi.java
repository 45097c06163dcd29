/*
 * Retrofit interface for praise: one GET reads a page of praise entries for content, and two GET
 * calls send a praise for content or for a comment.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.dynamic.DynamicPraiseWrapper;
import com.sj4399.gamehelper.wzry.data.model.dynamic.PraiseInfoEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface PraiseListApi {
    /**
     * The page of praise entries arrives nested inside a DynamicPraiseWrapper, so callers unwrap
     * ResponseData, then the wrapper, then the PageListEntity.
     */
    @GET("service/dynamic/PraiseContentList")
    Observable<ResponseData<DynamicPraiseWrapper<PageListEntity<PraiseInfoEntity>>>> getPraiseList(@QueryMap Map<String, String> map);

    /**
     * Praise is sent with GET rather than POST; the query map carries all parameters, and the
     * reply declares no payload type.
     */
    @GET("service/dynamic/PraiseContent")
    Observable<ResponseData> doPraiseContent(@QueryMap Map<String, String> map);

    @GET("service/dynamic/PraiseComment")
    Observable<ResponseData> doPraiseComment(@QueryMap Map<String, String> map);
}
