/*
 * Fetches one page of favorites for a given type. The type and page are put into a map as strings,
 * signed by RequestParams.buildSignedParams, and sent through GetFavoriteStrategyListApi, whose
 * ResponseData stream is returned unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.GetFavoriteStrategyListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class QueryFavoriteStrategyListServiceImpl implements IQueryFavoriteStrategyListService {

    private GetFavoriteStrategyListApi favoriteStrategyListApi;

    public QueryFavoriteStrategyListServiceImpl() {
        favoriteStrategyListApi = RetrofitFactory.createService(GetFavoriteStrategyListApi.class);
    }

    @Override
    public Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        // Paging here goes through buildSignedParams with an explicit page key, not through
        // buildPagedParams as the equipment list does; page 2 is sent as "2".
        params.put("page", String.valueOf(page));
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        return favoriteStrategyListApi.getFavoriteList(signedParams);
    }

}
