/*
 * Retrofit GET endpoints for the welfare center: gift activity lists, the coin shop, and treasure
 * draws. Actions such as exchanging goods, setting a delivery address and buying treasure codes
 * are also GETs, so their parameters ride in the URL query string. Current and past treasure
 * details share TreasureDetailEntity, and the user's gift list comes paged through PageListEntity.
 * Calls that change state, doExchangeGoods and setAddressInfo, return raw ResponseData with no
 * payload type, while a treasure purchase returns a TreasureCountEntity.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.ExchangeTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.GoodsDetailResultEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.MyGiftEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.PastTreasureListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureCountEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.TreasureListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.WelfareEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Each method returns a cold Observable: the request is sent only on subscription and again on
 * every resubscription. Retrying or resubscribing to doExchangeGoods or doTreasureGoods therefore
 * repeats the exchange or purchase request. Every entry in the params map becomes one query
 * parameter.
 */
public interface WelfareCenterApi {

    /**
     * 礼包活动列表
     */
    @GET("service/activity/ActivityList")
    Observable<ResponseData<WelfareEntity>> getGiftActivities(@QueryMap Map<String, String> params);

    /**
     * 获取金币商城列表
     */
    @GET("service/activity/ExchangeList")
    Observable<ResponseData<ExchangeListEntity>> getExchangeList(@QueryMap Map<String, String> params);

    /**
     * 金币商品兑换
     */
    @GET("service/activity/Exchange")
    Observable<ResponseData> doExchangeGoods(@QueryMap Map<String, String> params);

    /**
     * 我的兑换列表
     */
    @GET("service/activity/MyExchangeList")
    Observable<ResponseData<ExchangeTreasureListEntity>> getMyExchangeList(@QueryMap Map<String, String> params);

    /**
     * 我的礼包列表
     */
    @GET("service/user/MyLibaoList")
    Observable<ResponseData<PageListEntity<MyGiftEntity>>> getMyGiftList(@QueryMap Map<String, String> params);

    /**
     * 商品兑换详情
     */
    @GET("service/activity/ExchangeDetail")
    Observable<ResponseData<GoodsDetailResultEntity>> getExchangeGoodsDetail(@QueryMap Map<String, String> params);

    /**
     * 修改领取地址
     */
    @GET("service/activity/ExchangeSetAddress")
    Observable<ResponseData> setAddressInfo(@QueryMap Map<String, String> params);

    /**
     * 夺宝首页，获取夺宝主页信息接口
     */
    @GET("service/activity/TreasureList")
    Observable<ResponseData<TreasureIndexEntity>> getTreasureList(@QueryMap Map<String, String> params);

    /**
     * 获取我的夺宝物品列表
     */
    @GET("service/activity/MyTreasureList")
    Observable<ResponseData<TreasureListEntity>> getMyTreasureList(@QueryMap Map<String, String> params);

    /**
     * 获取往期开奖 夺宝物品列表
     */
    @GET("service/activity/TreasurePast")
    Observable<ResponseData<PastTreasureListEntity>> getPastTreasureList(@QueryMap Map<String, String> params);

    /**
     * 夺宝物品详情
     */
    @GET("service/activity/TreasureDetail")
    Observable<ResponseData<TreasureDetailEntity>> getTreasureDetail(@QueryMap Map<String, String> params);

    /**
     * 往期物品详情
     */
    @GET("service/activity/TreasurePastDetail")
    Observable<ResponseData<TreasureDetailEntity>> getPastTreasureDetail(@QueryMap Map<String, String> params);


    /**
     * 购买夺宝码
     */
    @GET("service/activity/Treasure")
    Observable<ResponseData<TreasureCountEntity>> doTreasureGoods(@QueryMap Map<String, String> params);
}
