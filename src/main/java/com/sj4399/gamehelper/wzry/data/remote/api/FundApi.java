/*
 * Declares the Retrofit GETs for two fund features, one under service/HeroFund and one under
 * service/SkinFund, plus one hero news call. Each takes its parameters as a query map and returns
 * an RxJava Observable of ResponseData. List replies decode to PageListEntity or to page types of
 * their own, such as FundQcoinsListPage and FundRankingListPage.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListPage;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundHomeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundTaskEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundListValueEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQcoinsListPage;
import com.sj4399.gamehelper.wzry.data.model.fund.SkinLuckDrawEnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface FundApi {

    /**
     * The exchange choice travels only as query parameters, and the reply is read back as a
     * FundListValueEntity.
     */
    @GET("service/HeroFund/QExchange")
    Observable<ResponseData<FundListValueEntity>> exchangeQCoins(@QueryMap Map<String, String> params);

    /**
     * Has the same path and return type as HeroApi.getHeroDetailStrategy.
     */
    @GET("service/hero/heronews")
    Observable<ResponseData<PageListEntity<HeroDetailStrategyEntity>>> getHeroDetailStrategy(@QueryMap Map<String, String> params);

    /**
     * SkinFund prize records, paged through PageListEntity.
     */
    @GET("service/SkinFund/MyPrize")
    Observable<ResponseData<PageListEntity<PrizeRecordEntity>>> getPrizeRecordListData(@QueryMap Map<String, String> params);

    /**
     * Returns FundQcoinsListPage, its own page type, rather than a PageListEntity.
     */
    @GET("service/HeroFund/QList")
    Observable<ResponseData<FundQcoinsListPage>> getQCoinsExchangeList(@QueryMap Map<String, String> params);

    /**
     * The HeroFund counterpart, getWuzetianHomeData, decodes into FundHomeEntity instead.
     */
    @GET("service/SkinFund/Home")
    Observable<ResponseData<FundSkinIndexEntity>> getSkinFundIndexData(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/LastWeekPrize")
    Observable<ResponseData<LastPrizeIndexEntity>> getSkinLastPrizeIndexData(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/Rank")
    Observable<ResponseData<FundRankingListPage>> getSkinRanking(@QueryMap Map<String, String> params);

    /**
     * The WuZeTian and Wuzetian methods all hit HeroFund paths. Their SkinFund counterparts share
     * LastPrizeIndexEntity and FundRankingListPage.
     */
    @GET("service/HeroFund/LastWeekPrize")
    Observable<ResponseData<LastPrizeIndexEntity>> getWuZeTianLastPrizeIndexData(@QueryMap Map<String, String> params);

    /**
     * Items decode as FundNoticeEntity, unlike the SkinFund prize records, which use
     * PrizeRecordEntity.
     */
    @GET("service/HeroFund/PrizeList")
    Observable<ResponseData<PageListEntity<FundNoticeEntity>>> getWuzetianDetails(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/Home")
    Observable<ResponseData<FundHomeEntity>> getWuzetianHomeData(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/Rank")
    Observable<ResponseData<FundRankingListPage>> getWuzetianRanking(@QueryMap Map<String, String> params);

    /**
     * CompleteTaskApi.completeOtherTask calls service/HeroFund/SetTask, under the same path prefix
     * as this list.
     */
    @GET("service/HeroFund/TaskList")
    Observable<ResponseData<PageListEntity<FundTaskEntity>>> getWuzetianTaskData(@QueryMap Map<String, String> params);

    /**
     * Exchanges energy under SkinFund and returns a SkinLuckDrawEnergyEntity.
     */
    @GET("service/SkinFund/ExchangeEnergy")
    Observable<ResponseData<SkinLuckDrawEnergyEntity>> luackDrawEnergy(@QueryMap Map<String, String> params);

    /**
     * Sends its data to SkinFund/SetQQ only as query parameters and reads back a FundQqEntity.
     */
    @GET("service/SkinFund/SetQQ")
    Observable<ResponseData<FundQqEntity>> submitAwardQqQata(@QueryMap Map<String, String> params);

}
