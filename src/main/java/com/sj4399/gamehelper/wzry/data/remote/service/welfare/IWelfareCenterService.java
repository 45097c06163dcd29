/*
 * Declares the welfare centre calls: paged lists of activities, exchange goods, treasure rounds,
 * past results and the user's own records, lookups of single items by id, and three action calls.
 * Eleven methods return the payload already taken out of the response envelope. doExchangeGoods,
 * setAddressInfo and doTreasureGoods return the envelope itself, so callers can inspect whether
 * the call succeeded. In the implementation, setAddressInfo also writes the accepted address into
 * the locally cached user store info.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.welfare;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.PageListEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.AddressInfoEntity;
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

import rx.Observable;

/**
 * The implementation reads every field of the address argument, so setAddressInfo needs a non-null
 * AddressInfoEntity. doTreasureGoods sends its rate under the key nums.
 */
public interface IWelfareCenterService {
    /**
     * 福利中心列表
     */
    Observable<WelfareEntity> getGiftActivities(int page);

    /**
     * 按类型获取活动列表
     */
    Observable<WelfareEntity> getActivities(int page, String type);

    /**
     * 兑换商城列表
     */
    Observable<ExchangeListEntity> getExchangeList(int page);

    /**
     * 获取当期夺宝详情
     */
    Observable<TreasureDetailEntity> getTreasureDetail(String id);

    /**
     * 获取往期夺宝详情
     */
    Observable<TreasureDetailEntity> getPastTreasureDetail(String id);

    /**
     * 获取夺宝列表
     */
    Observable<TreasureIndexEntity> getTreasureList(int page);

    /**
     * 兑换商品
     */
    Observable<ResponseData> doExchangeGoods(String goodsId);

    /**
     * 兑换商品详情
     */
    Observable<GoodsDetailResultEntity> getExchangeGoodsDetail(String goodsId);

    /**
     * 设置收货地址
     */
    Observable<ResponseData> setAddressInfo(AddressInfoEntity addressInfo);

    /**
     * 我的兑换商品列表
     */
    Observable<ExchangeTreasureListEntity> getMyExchangeList(int page);

    /**
     * 往期中奖
     */
    Observable<PastTreasureListEntity> getPastTreasureList(int page);

    /**
     * 参与夺宝
     */
    Observable<ResponseData<TreasureCountEntity>> doTreasureGoods(String goodsId, String rate);

    /**
     * 个人夺宝记录
     */
    Observable<TreasureListEntity> getMyTreasureList(int page);

    /**
     * 我的福利列表
     */
    Observable<PageListEntity<MyGiftEntity>> getMyGiftList(int page);
}
