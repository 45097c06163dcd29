/*
 * Sends one request that adds or removes a favorite by building a signed parameter map from type,
 * act and id and passing it to a Retrofit-created API.
 */
package com.sj4399.gamehelper.wzry.data.remote.service.favorite;

import com.sj4399.android.sword.response.ResponseData;
import com.sj4399.gamehelper.wzry.data.subscriber.RetrofitFactory;
import com.sj4399.gamehelper.wzry.data.model.PlaceholderEntity;
import com.sj4399.gamehelper.wzry.data.remote.RequestParams;
import com.sj4399.gamehelper.wzry.data.remote.api.AddOrDeleteFavoriteApi;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AddOrDeleteFavoriteServiceImpl implements IAddOrDeleteFavoriteSerivice {
    AddOrDeleteFavoriteApi addOrDeleteFavoriteApi;

    public AddOrDeleteFavoriteServiceImpl() {
        addOrDeleteFavoriteApi = RetrofitFactory.createService(AddOrDeleteFavoriteApi.class);
    }

    @Override
    public Observable<ResponseData<PlaceholderEntity>> addOrDeleteFavorite(int type, int act,
                                                                           String id) {
        Map<String, String> params = new HashMap<>();
        // The int arguments are sent as decimal strings, so type 3 becomes "3"; no range check is
        // made here on type or act.
        params.put("type", String.valueOf(type));
        params.put("act", String.valueOf(act));
        params.put("id", id);
        Map<String, String> signedParams = RequestParams.buildSignedParams(params);
        // The ResponseData stream is returned as is, with no unwrapping transformer applied.
        return addOrDeleteFavoriteApi.getAddOrDeleteFavorite(signedParams);
    }
}
