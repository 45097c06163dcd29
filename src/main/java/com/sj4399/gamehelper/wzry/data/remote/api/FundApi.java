package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ApiResponse;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundPrizeDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.HeroFundIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.HeroFundTaskEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.QCoinsExchangeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.QCoinsExchangeListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.SkinLuckDrawEnergyEntity;
import com.sj4399.gamehelper.wzry.data.model.herodetail.HeroDetailStrategyEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Groups HeroFund and SkinFund endpoints. Every method sends params as URL query parameters.
 */
public interface FundApi {

    /**
     * QExchange is a GET, so the exchange is described entirely by params in the URL.
     */
    @GET("service/HeroFund/QExchange")
    Observable<ApiResponse<QCoinsExchangeEntity>> exchangeQCoins(@QueryMap Map<String, String> params);

    /**
     * Same heronews path and return type as HeroApi.getHeroDetailStrategy, so a change to that
     * response affects both.
     */
    @GET("service/hero/heronews")
    Observable<ApiResponse<PageListEntity<HeroDetailStrategyEntity>>> getHeroDetailStrategy(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/MyPrize")
    Observable<ApiResponse<PageListEntity<PrizeRecordEntity>>> getPrizeRecordListData(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/QList")
    Observable<ApiResponse<QCoinsExchangeListEntity>> getQCoinsExchangeList(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/Home")
    Observable<ApiResponse<FundSkinIndexEntity>> getSkinFundIndexData(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/LastWeekPrize")
    Observable<ApiResponse<LastPrizeIndexEntity>> getSkinLastPrizeIndexData(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/Rank")
    Observable<ApiResponse<FundRankingEntity>> getSkinRanking(@QueryMap Map<String, String> params);

    /**
     * The WuZeTian and Wuzetian methods all hit HeroFund paths. Their SkinFund counterparts share
     * LastPrizeIndexEntity and FundRankingEntity.
     */
    @GET("service/HeroFund/LastWeekPrize")
    Observable<ApiResponse<LastPrizeIndexEntity>> getWuZeTianLastPrizeIndexData(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/PrizeList")
    Observable<ApiResponse<PageListEntity<FundPrizeDetailEntity>>> getWuzetianDetails(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/Home")
    Observable<ApiResponse<HeroFundIndexEntity>> getWuzetianHomeData(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/Rank")
    Observable<ApiResponse<FundRankingEntity>> getWuzetianRanking(@QueryMap Map<String, String> params);

    @GET("service/HeroFund/TaskList")
    Observable<ApiResponse<PageListEntity<HeroFundTaskEntity>>> getWuzetianTaskData(@QueryMap Map<String, String> params);

    @GET("service/SkinFund/ExchangeEnergy")
    Observable<ApiResponse<SkinLuckDrawEnergyEntity>> luackDrawEnergy(@QueryMap Map<String, String> params);

    /**
     * SetQQ is a GET as well, and the submitted value travels only in params.
     */
    @GET("service/SkinFund/SetQQ")
    Observable<ApiResponse<FundQqEntity>> submitAwardQqQata(@QueryMap Map<String, String> params);

}
