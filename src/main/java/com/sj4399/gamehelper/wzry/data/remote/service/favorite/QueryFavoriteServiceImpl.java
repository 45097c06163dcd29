/*
 * Sends a favorite query for one item: type and id are put into a map, signed by
 * RequestParams.buildSignedParams, and sent through a Retrofit-created API whose ResponseData
 * stream is returned unchanged.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.QueryFavoriteApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class QueryFavoriteServiceImpl implements IQueryFavoriteService {

    /**
     * Public and non-final, so other code can read or swap the API instance that the constructor
     * sets up.
     */
    public QueryFavoriteApi queryFavoriteApi;

    public QueryFavoriteServiceImpl() {
        queryFavoriteApi = RetrofitFactory.createService(QueryFavoriteApi.class);
    }

    @Override
    public Observable<ResponseData<PlaceholderEntity>> getQueryFavorite(String id, int type) {
        Map<String, String> params = new HashMap<>();
        // The type is turned into a string before signing, so 1 becomes "1".
        params.put("type", String.valueOf(type));
        params.put("id", id);
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        return queryFavoriteApi.getQueryFavorite(signedParams);
    }
}
