/*
 * Declares three Retrofit GETs under service/hero for the hero list, one hero's detail and that
 * hero's news entries. Each takes its query from a map and returns an Observable of ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.hero.HeroListEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * The heronews call here matches FundApi.getHeroDetailStrategy in path, parameters and return
 * type.
 */
public interface HeroApi {
    /**
     * 获取英雄列表
     */
    @GET("service/hero/herolist")
    Observable<ResponseData<HeroListEntity>> getHeroList(@QueryMap Map<String, String> params);

    /**
     * 获取英雄详情
     */
    @GET("service/hero/herodetail")
    Observable<ResponseData<HeroDetailEntity>> getHeroDetail(@QueryMap Map<String, String> params);

    /**
     * 获取英雄详情攻略
     */
    @GET("service/hero/heronews")
    Observable<ResponseData<PageListEntity<HeroDetailStrategyEntity>>> getHeroDetailStrategy(@QueryMap Map<String, String> params);
}
