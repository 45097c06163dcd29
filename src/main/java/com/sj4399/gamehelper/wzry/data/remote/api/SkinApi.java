/*
 * Retrofit interface for hero skins, all sent as GET with parameters in the query map: a skin
 * lottery request and its address submission, the hero skin list and detail, exchange info, and
 * exchange of skins for coins or fragments followed by an exchange address submission. Each call
 * returns its own entity inside ResponseData, except the two address submissions, which return a
 * raw ResponseData.
 */
package com.sj4399.gamehelper.wzry.data.remote.api;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinListEntity;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface SkinApi {
    @GET("service/user/getskin")
    Observable<ResponseData<SkinLotteryEntity>> getHeroSkinLottery(@QueryMap Map<String, String> map);

    /**
     * Submitting lottery details uses GET, so every submitted field ends up in the URL query
     * string rather than in a body.
     */
    @GET("service/user/SetSkinAddress")
    Observable<ResponseData> submitSkinLotteryInfo(@QueryMap Map<String, String> map);



    @GET("service/hero/heroskinlist")
    Observable<ResponseData<SkinListEntity>> getHeroSkinList(@QueryMap Map<String,String> map);

    @GET("service/hero/heroskindetail")
    Observable<ResponseData<SkinDetailEntity>> getSkinDetail(@QueryMap Map<String,String> map);

    @GET("service/activity/SkinExchangeInfo")
    Observable<ResponseData<SkinExchangeInfoEntity>> getHeroSkinExchangeInfo(@QueryMap Map<String,String> map);

    /**
     * Coin and fragment exchange both return SkinExchangeResultEntity, so one result handler can
     * serve both; they differ only in path.
     */
    @GET("service/activity/CoinExchangeSkin")
    Observable<ResponseData<SkinExchangeResultEntity>> getCoinExchangeSkinInfo(@QueryMap Map<String,String> map);

    @GET("service/activity/FragmentExchangeSkin")
    Observable<ResponseData<SkinExchangeResultEntity>> getFragmentExchangeSkinInfo(@QueryMap Map<String,String> map);

    @GET("service/user/MySkinExchangeAddress")
    Observable<ResponseData> submitExchangeSkinInfo(@QueryMap Map<String,String> map);
}
