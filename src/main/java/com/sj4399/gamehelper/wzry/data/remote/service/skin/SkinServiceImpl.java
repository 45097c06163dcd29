/*
 * Implements every skin call over one SkinApi built in the constructor. The four calls that carry
 * data sign their maps through RequestParams, while the other four send only the common
 * parameters. The list and detail calls unwrap ResponseData, and toHeroSkinList regroups the list
 * into a SkinHeroGroup. Only the list and the lottery draw apply getIoMainTransformer.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.skin;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.android.sword.rx.RxTransformers;
import com.sj4399.gamehelper.wzry.data.preferences.KingGloryConfigPreference;
import com.sj4399.gamehelper.wzry.data.model.SkinLotteryEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinDetailEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinExchangeResultEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroGroup;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinHeroJobEntity;
import com.sj4399.gamehelper.wzry.data.model.skin.SkinListEntity;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.SkinApi;
import com.sj4399.gamehelper.wzry.utils.DeviceIdManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class SkinServiceImpl implements ISkinService {
    SkinApi skinApi;

    public SkinServiceImpl() {
        skinApi = RetrofitFactory.createService(SkinApi.class);
    }

    @Override
    public Observable<SkinHeroGroup> getHeroSkinList() {
        // Order matters here: unwrapResult must reduce ResponseData to SkinListEntity before map
        // can regroup it, and the scheduler transformer comes last so it covers the whole chain.
        return skinApi.getHeroSkinList(RequestParams.buildCommonParams())
                .compose(ResultTransformers.<SkinListEntity>unwrapResult())
                .map(toHeroSkinList())
                .compose(RxTransformers.<SkinHeroGroup>getIoMainTransformer());
    }


    @Override
    public Observable<SkinDetailEntity> getHeroSkinDetail(String skinId) {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("id", skinId);
        // The device id and the installed-state preference, converted to a string with
        // String.valueOf, travel with the skin id; the lottery draw sends the same pair.
        extraParams.put("device", DeviceIdManager.getInstance().getDeviceId());
        extraParams.put("from", String.valueOf(KingGloryConfigPreference.getInstance().getKingGloryInstalled()));
        return skinApi.getSkinDetail(RequestParams.buildSignedParams(extraParams))
                .compose(ResultTransformers.<SkinDetailEntity>unwrapResult());
    }

    @Override
    public Observable<ResponseData<SkinLotteryEntity>> startHeroSkinLotteryDraw() {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("device", DeviceIdManager.getInstance().getDeviceId());
        extraParams.put("from", String.valueOf(KingGloryConfigPreference.getInstance().getKingGloryInstalled()));
        // The draw is the only ResponseData call in this class composed with getIoMainTransformer;
        // the other five return the API Observable without a scheduler transformer.
        return skinApi.getHeroSkinLottery(RequestParams.buildSignedParams(extraParams)).compose(RxTransformers.<ResponseData<SkinLotteryEntity>>getIoMainTransformer());
    }

    @Override
    public Observable<ResponseData> submitSkinLotteryInfo(String id, String qq, String flag) {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("id", id);
        extraParams.put("qq", qq);
        Map<String, String> params = RequestParams.buildSignedParams(extraParams);
        // flag goes into the map that buildSignedParams returned, after that call, so unlike id
        // and qq it was not among the values passed in for signing. The returned map must also
        // accept new entries.
        params.put("flag", flag);
        return skinApi.submitSkinLotteryInfo(params);
    }

    @Override
    public Observable<ResponseData<SkinExchangeInfoEntity>> getHeroSkinExchangeInfo() {
        return skinApi.getHeroSkinExchangeInfo(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<SkinExchangeResultEntity>> getCoinExchangeSkinInfo() {
        return skinApi.getCoinExchangeSkinInfo(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData<SkinExchangeResultEntity>> getFragmentExchangeSkinInfo() {
        return skinApi.getFragmentExchangeSkinInfo(RequestParams.buildCommonParams());
    }

    @Override
    public Observable<ResponseData> submitExchangeSkinInfo(String id, String qq) {
        Map<String, String> extraParams = new HashMap<>();
        extraParams.put("id", id);
        extraParams.put("qq", qq);
        return skinApi.submitExchangeSkinInfo(RequestParams.buildSignedParams(extraParams));
    }

    /**
     * Builds the mapper that getHeroSkinList uses. It turns the server's list of job entries into
     * a key list plus a map from job name to heroes, and LinkedHashMap keeps the server's order.
     */
    private Func1<SkinListEntity, SkinHeroGroup> toHeroSkinList() {
        return new Func1<SkinListEntity, SkinHeroGroup>() {
            @Override
            public SkinHeroGroup call(SkinListEntity skinListEntity) {
                List<SkinHeroJobEntity> data = skinListEntity.heroes;
                List<String> heroKeys = new ArrayList<>();
                Map<String, List<SkinHeroEntity>> heroesByKey = new LinkedHashMap<>();
                SkinHeroGroup skinHeroGroup = new SkinHeroGroup();
                // When heroes is null or empty, the fields keep whatever SkinHeroGroup initialises
                // them to; the new collections are assigned only when there is at least one job.
                if (!(data == null || data.isEmpty())) {
                    for (SkinHeroJobEntity bean : data) {
                        // A repeated jobName overwrites its map entry but is appended to heroKeys
                        // again, so jobs A, B, A give keys [A, B, A] and a two-entry map holding
                        // the second A's heroes.
                        heroesByKey.put(bean.jobName, bean.heros);
                        heroKeys.add(bean.jobName);
                    }
                    skinHeroGroup.heroesByKey = heroesByKey;
                    skinHeroGroup.heroKeys = heroKeys;
                }

                return skinHeroGroup;
            }

        };
    }
}
