/*
 * Fetches one page of favorites in the same way as the strategy list service and differs only in
 * calling GetFavoriteVideoListApi. The type and page become strings in a signed map, and the raw
 * ResponseData stream is returned.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.favorite.FavoriteInfoEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.GetFavoriteVideoListApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class QueryFavoriteVideoListServiceImpl implements IQueryFavoriteVideoListService {

    private GetFavoriteVideoListApi favoriteVideoListApi;

    public QueryFavoriteVideoListServiceImpl() {
        // The API instance is built once for each service object and reused by every
        // getFavoriteList call.
        favoriteVideoListApi = RetrofitFactory.createService(GetFavoriteVideoListApi.class);
    }

    @Override
    public Observable<ResponseData<FavoriteInfoEntity>> getFavoriteList(int type, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("page", String.valueOf(page));
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        return favoriteVideoListApi.getFavoriteList(signedParams);
    }
}
