/*
 * Declares a Retrofit GET to service/user/EnergyReapList that takes its query from the map and
 * decodes the reply as a paged list of MyFollowEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.myfollow.MyFollowEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface EnergyListApi {

    /**
     * 获取能量领取列表数据
     */
    @GET("service/user/EnergyReapList")
    Observable<ResponseData<PageListEntity<MyFollowEntity>>> requestEnergyList(@QueryMap Map<String, String> params);
}
