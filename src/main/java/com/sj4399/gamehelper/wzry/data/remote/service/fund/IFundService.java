/*
 * Declares the fund reads and submissions, each as an rx Observable. Most methods expose the
 * ResponseData wrapper, so callers must check it themselves. getWuzetianData and getFundRank give
 * the bare entity instead.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.fund;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundHomeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundListValueEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundNoticeEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQcoinsListPage;
import com.sj4399.gamehelper.wzry.data.model.fund.FundQqEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundRankingListPage;
import com.sj4399.gamehelper.wzry.data.model.fund.FundSkinIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.FundTaskEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.LastPrizeIndexEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.PrizeRecordEntity;
import com.sj4399.gamehelper.wzry.data.model.fund.SkinLuckDrawEnergyEntity;

import rx.Observable;

/**
 * In FundServiceImpl, the type parameter of getFundRank and of getSkinLastPrizeIndexData treats
 * only "1" as the Wuzetian variant, and the latter also needs a non-null type. Paged methods take
 * the page as an int, and the implementation hands it to RequestParams.buildPagedParams.
 */
public interface IFundService {

    /**
     * 无则天首页数据
     */
     Observable<FundHomeEntity> getWuzetianData();


     /**
      * 无则天详情
      */
     Observable<ResponseData<PageListEntity<FundNoticeEntity>>> getWuzetianDetailsData(int page);

     /*
     *无则滴任务列表
     * */
     Observable<ResponseData<PageListEntity<FundTaskEntity>>> getWuzetianTaskList();

    /**
     * 富豪榜
     */
     Observable<FundRankingListPage> getFundRank(int page,String type);
 
    /**
     * Q币兑换
     */
    Observable<ResponseData<FundListValueEntity>> exchangeQCoins(String q, String qq);

    /**
     * Q币兑换列表页
     */
    Observable<ResponseData<FundQcoinsListPage>> getQCoinsExchangeList();

    /**
     * 皮肤基金首页数据
     */
    Observable<ResponseData<FundSkinIndexEntity>> getSkinFundIndexData();

    /**
     * 皮肤基金上期获奖列表
     */
    Observable<ResponseData<LastPrizeIndexEntity>> getSkinLastPrizeIndexData(int page,
            String type);

    /**
     * 皮肤基金中奖名单
     */
    Observable<ResponseData<PageListEntity<PrizeRecordEntity>>> getPrizeRecordListData(int page);

    /**
     * 提交秘籍兑换 QQ
     */
    Observable<ResponseData<FundQqEntity>> submitAwardQqQata(String qq);

    /**
     * 皮肤基金抽奖获取秘籍
     */
    Observable<ResponseData<SkinLuckDrawEnergyEntity>> luackDrawEnergy();
}
