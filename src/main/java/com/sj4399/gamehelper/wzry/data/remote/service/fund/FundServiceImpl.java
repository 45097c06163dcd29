/*
 * Forwards each IFundService call to one FundApi endpoint, the only state being the fundApi proxy
 * built by RetrofitFactory when the instance is created. Each method first gets a parameter map
 * from RequestParams: the common map when it takes no arguments, the paged map when it takes a
 * page, and the signed map when it adds its own fields. Only getWuzetianData and getFundRank
 * compose unwrapResult, so their subscribers get the bare entity. Every other method returns the
 * ResponseData wrapper for the caller to check.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.fund;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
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
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.FundApi;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * @Description:无则天数据处理方法
 */

public class FundServiceImpl implements IFundService {
    /**
     * Built by a field initialiser, so constructing this class already needs RetrofitFactory to be
     * usable.
     */
    private FundApi fundApi = RetrofitFactory.createService(FundApi.class);

    @Override
    public Observable<FundHomeEntity> getWuzetianData() {
        return fundApi.getWuzetianHomeData(RequestParams.buildCommonParams()).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public   Observable<ResponseData<PageListEntity<FundNoticeEntity>>> getWuzetianDetailsData(int page){
         return fundApi.getWuzetianDetails(RequestParams.buildPagedParams(page));
    }

    /**
     * Q币兑换列表页
     */
    @Override
    public Observable<ResponseData<FundQcoinsListPage>> getQCoinsExchangeList(){
         return fundApi.getQCoinsExchangeList(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<PageListEntity<FundTaskEntity>>> getWuzetianTaskList() {
        return fundApi.getWuzetianTaskData(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<FundRankingListPage> getFundRank(int page,String type) {
        // Only the exact string "1" picks the Wuzetian ranking. Any other value, null included,
        // falls to the skin ranking, because the literal is the receiver of equals.
        if ("1".equals(type)){
            return fundApi.getWuzetianRanking(RequestParams.buildPagedParams(page)).compose(ResultTransformers.unwrapResult());
        }else {
            return fundApi.getSkinRanking(RequestParams.buildPagedParams(page)).compose(ResultTransformers.unwrapResult());
        }

    }

    @Override
    public Observable<ResponseData<FundListValueEntity>> exchangeQCoins(String q, String qq) {
        // The map must hold q and qq before buildSignedParams is called, since that call receives
        // this map.
        Map<String, String> map = new HashMap<>();
            map.put("q", q);
            map.put("qq", qq);
            return fundApi.exchangeQCoins(RequestParams.buildSignedParams(map));
    }

    /**
     * 皮肤基金首页
     */
    @Override
    public Observable<ResponseData<FundSkinIndexEntity>> getSkinFundIndexData() {
        return fundApi.getSkinFundIndexData(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<LastPrizeIndexEntity>> getSkinLastPrizeIndexData(int page, String type) {

        // Unlike getFundRank, type is the receiver here, so a null type throws
        // NullPointerException before any request is made. "1" picks the Wuzetian list and
        // anything else the skin fund list.
        if (type.equals("1")) {//无则天上期中奖列表
            return fundApi.getWuZeTianLastPrizeIndexData(RequestParams.buildPagedParams(page));
        }else {//皮肤基金上期中奖列表
            return fundApi.getSkinLastPrizeIndexData(RequestParams.buildPagedParams(page));
        }
    }

    @Override
    public Observable<ResponseData<PageListEntity<PrizeRecordEntity>>> getPrizeRecordListData(int page)
    {
        return fundApi.getPrizeRecordListData(RequestParams.buildPagedParams(page));
    }

    /**
     * Same signed pattern as exchangeQCoins, with qq as the only field.
     */
    @Override
    public Observable<ResponseData<FundQqEntity>> submitAwardQqQata(String qq) {  Map<String, String> map = new HashMap<>();
        map.put("qq", qq);
        return fundApi.submitAwardQqQata(RequestParams.buildSignedParams(map));
    }

    @Override
    public Observable<ResponseData<SkinLuckDrawEnergyEntity>> luackDrawEnergy() {
        return fundApi.luackDrawEnergy(RequestParams.buildCommonParams());
    }

}
