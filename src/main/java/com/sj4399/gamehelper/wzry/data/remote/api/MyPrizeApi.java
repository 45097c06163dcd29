/*
 * Retrofit interface whose single GET call fetches a page of MySkinPrizeEntity items from the user
 * prize endpoint; the query map supplies every request parameter and the page comes back wrapped
 * in ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.MySkinPrizeEntity;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface MyPrizeApi {
    /*
    获取我的奖品列表
     */
    @GET("service/user/MySkinPrize")
    Observable<ResponseData<PageListEntity<MySkinPrizeEntity>>> getMyPrizeList(@QueryMap Map<String, String> map);
}
