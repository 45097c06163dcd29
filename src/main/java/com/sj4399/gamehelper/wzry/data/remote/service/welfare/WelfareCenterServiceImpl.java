/*
 * Implements the welfare centre calls on top of one Retrofit-created API proxy. Each method builds
 * a parameter map with a RequestParams helper (paged, id-based or common), adds any extra keys,
 * and calls the matching endpoint. List and detail calls go through
 * ResultTransformers.unwrapResult, so subscribers receive the payload instead of the envelope. The
 * exchange, treasure and address calls return the raw ResponseData instead. Saving an address also
 * maps over the response: after a successful reply, it copies the new address into the UserManager
 * singleton's cached store info and asks that singleton to refresh.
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
import com.sj4399.gamehelper.wzry.data.model.welfare.UserStoreInfoEntity;
import com.sj4399.gamehelper.wzry.data.model.welfare.WelfareEntity;
import com.sj4399.gamehelper.wzry.data.remote.api.WelfareCenterApi;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.service.user.UserManager;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.http.rx.ResultTransformers;

import java.util.Map;

import rx.Observable;
import rx.functions.Func1;

public class WelfareCenterServiceImpl implements IWelfareCenterService {
    WelfareCenterApi welfareCenterApi;

    public WelfareCenterServiceImpl() {
        // The proxy is assigned only here and shared by every method below.
        this.welfareCenterApi = RetrofitFactory.createService(WelfareCenterApi.class);
    }

    @Override
    public Observable<WelfareEntity> getGiftActivities(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        // unwrapResult replaces the ResponseData envelope with its payload type. How a failed
        // envelope is reported depends on that transformer, not on this class.
        return welfareCenterApi.getGiftActivities(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<WelfareEntity> getActivities(int page, String type) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        // Reuses the gift activities endpoint; the type key is the only difference from
        // getGiftActivities. Page 1 with type "2" sends the paged keys plus type=2.
        params.put("type", type);
        return welfareCenterApi.getGiftActivities(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<ExchangeListEntity> getExchangeList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return welfareCenterApi.getExchangeList(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<TreasureDetailEntity> getTreasureDetail(String id) {
        // buildIdParams supplies the id entry, and the string is passed on without validation.
        Map<String, String> params = RequestParams.buildIdParams(id);
        return welfareCenterApi.getTreasureDetail(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<TreasureDetailEntity> getPastTreasureDetail(String id) {
        Map<String, String> params = RequestParams.buildIdParams(id);
        // Same request shape as getTreasureDetail, sent to a different endpoint; both unwrap to
        // TreasureDetailEntity.
        return welfareCenterApi.getPastTreasureDetail(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<TreasureIndexEntity> getTreasureList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return welfareCenterApi.getTreasureList(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<ResponseData> doExchangeGoods(String goodsId) {
        Map<String, String> params = RequestParams.buildIdParams(goodsId);
        // Returned without unwrapResult, so the caller receives the envelope and must check
        // success itself. This method turns no failed exchange into an error.
        return welfareCenterApi.doExchangeGoods(params);
    }

    @Override
    public Observable<GoodsDetailResultEntity> getExchangeGoodsDetail(String id) {
        Map<String, String> params = RequestParams.buildIdParams(id);
        // The parameter is named id here but goodsId in the interface; both mean the same single
        // value passed to buildIdParams.
        return welfareCenterApi.getExchangeGoodsDetail(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<ResponseData> setAddressInfo(final AddressInfoEntity addressInfo) {
        // Starts from the common parameters because this call carries no id or page.
        Map<String, String> params = RequestParams.buildCommonParams();
        // Fields are read directly, so a null addressInfo throws NullPointerException here, before
        // any request is built.
        params.put("name", addressInfo.name);
        params.put("qq", addressInfo.qq);
        params.put("phone", addressInfo.phone);
        params.put("address", addressInfo.address);

        Observable<ResponseData> observable = welfareCenterApi.setAddressInfo(params);
        // On success, store the new address in the cached user store info
        Func1<ResponseData, ResponseData> mapFunc = new Func1<ResponseData, ResponseData>() {
            @Override
            public ResponseData call(ResponseData response) {
                // Only a successful response touches the cache. A failure passes through
                // untouched, so the caller still sees it.
                if (response.isSuccess()) {
                    UserStoreInfoEntity userStoreInfoEntity = UserManager.getInstance()
                            .getUserStoreInfo();
                    // If no store info is cached, the reply is returned without any local update.
                    if (userStoreInfoEntity != null) {
                        // Stores the caller's own AddressInfoEntity by reference, not a copy, into
                        // the cached object.
                        userStoreInfoEntity.address = addressInfo;
                        // Called after the assignment, so the refresh sees the new address.
                        UserManager.getInstance().refreshUserStoreInfo();
                    }
                }
                // The same response object is returned, so the map changes no data and only adds
                // the cache side effect.
                return response;
            }
        };
        // map runs the function on whichever thread emits the response, and only once something
        // subscribes.
        observable = observable.map(mapFunc);
        return observable;
    }

    @Override
    public Observable<ExchangeTreasureListEntity> getMyExchangeList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return welfareCenterApi.getMyExchangeList(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<PastTreasureListEntity> getPastTreasureList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        // Like the other list calls, this fetches one page per request and unwraps the payload.
        return welfareCenterApi.getPastTreasureList(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<ResponseData<TreasureCountEntity>> doTreasureGoods(String id, String rate) {
        Map<String, String> params = RequestParams.buildIdParams(id);
        // The rate travels as nums beside the id entry, so goods "8" with rate "5" adds nums=5 to
        // the id-based map.
        params.put("nums", rate);
        // Not unwrapped: callers check success and then read the TreasureCountEntity from the
        // envelope themselves.
        return welfareCenterApi.doTreasureGoods(params);
    }

    @Override
    public Observable<TreasureListEntity> getMyTreasureList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        return welfareCenterApi.getMyTreasureList(params).compose(ResultTransformers.unwrapResult());
    }

    @Override
    public Observable<PageListEntity<MyGiftEntity>> getMyGiftList(int page) {
        Map<String, String> params = RequestParams.buildPagedParams(page);
        // Returns the unwrapped PageListEntity of gift entries for the requested page.
        return welfareCenterApi.getMyGiftList(params).compose(ResultTransformers.unwrapResult());
    }


}
