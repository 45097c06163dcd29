/*
 * Declares the skin feature calls. The grouped hero skin list and the skin detail are emitted as
 * plain entities. The lottery draw, lottery claim, exchange info, coin and fragment exchange
 * lists, and exchange submission emit ResponseData and leave unwrapping to the caller.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.skin;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroGroup;

import rx.Observable;

public interface ISkinService {
    Observable<SkinHeroGroup> getHeroSkinList();

    Observable<SkinDetailEntity> getHeroSkinDetail(String skinId);

    Observable<ResponseData<SkinLotteryEntity>> startHeroSkinLotteryDraw();

    Observable<ResponseData> submitSkinLotteryInfo(String id, String qq, String flag);

    Observable<ResponseData<SkinExchangeInfoEntity>> getHeroSkinExchangeInfo();

    Observable<ResponseData<SkinExchangeResultEntity>> getCoinExchangeSkinInfo();

    Observable<ResponseData<SkinExchangeResultEntity>> getFragmentExchangeSkinInfo();

    Observable<ResponseData> submitExchangeSkinInfo(String id, String qq);
}
